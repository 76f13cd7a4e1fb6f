package animation

import androidx.compose.ui.focus.FocusState

/** Focus listener of a side-bar item (kind 5): hands whether the item itself is focused on. */
class CallbackWrapper(
    private val kind: Int,
    private val onFocusChanged: (Boolean) -> Any?
) : (FocusState) -> Unit {

    override fun invoke(state: FocusState) {
        onFocusChanged(state.isFocused)
    }
}
