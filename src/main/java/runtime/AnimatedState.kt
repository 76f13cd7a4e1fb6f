package runtime

import androidx.compose.runtime.State
import graphics.Color

/**
 * An animated colour as the compiled-form code reads it: [value] is the current colour of the real
 * animation, boxed as a [graphics.Color] with its packed Long value.
 */
class AnimatedState<T> internal constructor(
    private val state: State<androidx.compose.ui.graphics.Color>,
) : State<T> {
    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() = Color.box(state.value.value.toLong()) as T
}
