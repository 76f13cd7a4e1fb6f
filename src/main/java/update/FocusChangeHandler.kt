package update

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Focus listener of the update prompt's buttons (kind 1 Later, kind 2 Update Now): writes whether
 * the button holds focus into its state, which drives the button's colours.
 */
class FocusChangeHandler(private val state: MutableState<*>, private val kind: Int) : (FocusState) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(focusState: FocusState) {
        (state as MutableState<Any?>).value = focusState.isFocused
    }
}
