package animation

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import composeutil.emit
import runtime.AnimatedState

/** `animateColorAsState` for the compiled-form code (packed colours). */
object AnimationBuilder {
    /** Animates toward the packed colour [target]; bit 4 of [defaults] leaves the label at its default. */
    @JvmStatic
    fun animateColor(target: Long, spec: AnimationSpec<*>, label: String?, composer: Composer, changed: Int, defaults: Int): AnimatedState<*> {
        lateinit var state: State<Color>
        @Suppress("UNCHECKED_CAST")
        emit(composer) {
            state = if ((defaults and 4) != 0) {
                animateColorAsState(Color(target.toULong()), spec as AnimationSpec<Color>)
            } else {
                animateColorAsState(Color(target.toULong()), spec as AnimationSpec<Color>, label ?: "ColorAnimation")
            }
        }
        return AnimatedState<Any>(state)
    }
}
