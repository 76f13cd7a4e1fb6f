package animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Animated width for callers that pass the composer themselves (the side bar). */
object ScaleAnimation {
    private val animateWidth: @Composable (Float, AnimationSpec<Dp>, String) -> State<Dp> =
        { target, spec, label -> animateDpAsState(target.dp, spec, label) }

    /** `animateDpAsState(target.dp, spec, label)` in the composition of [composer]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun animate(target: Float, spec: AnimationSpec<*>, label: String, composer: Composer): State<Dp> =
        (animateWidth as Any as Function5<Float, AnimationSpec<*>, String, Composer, Int, State<Dp>>)
            .invoke(target, spec, label, composer, 0)
}
