package app.privacy

import androidx.compose.ui.focus.FocusState

/** A focus change as the focus callbacks receive it. */
interface ChangeEvent : FocusState

/** A focus change: [a] is whether focus is on the node or inside it, [b] whether the node itself is focused. */
class BooleanChangeEvent(private val state: FocusState) : ChangeEvent {
    override val isFocused: Boolean get() = state.isFocused
    override val hasFocus: Boolean get() = state.hasFocus
    override val isCaptured: Boolean get() = state.isCaptured

    fun a(): Boolean = state.hasFocus

    fun b(): Boolean = state.isFocused
}
