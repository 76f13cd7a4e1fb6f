package animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import composeutil.emit

/** `animateDpAsState` for the Java code: the state's value is a [unit.Dp]. */
object ScaleAnimation {
    @JvmStatic
    fun animate(target: Float, spec: AnimationSpec<*>, label: String, composer: Composer): State<unit.Dp> {
        lateinit var state: State<Dp>
        @Suppress("UNCHECKED_CAST")
        emit(composer) { state = animateDpAsState(target.dp, spec as AnimationSpec<Dp>, label) }
        val animated = state
        return object : State<unit.Dp> {
            override val value: unit.Dp get() = unit.Dp(animated.value.value)
        }
    }
}
