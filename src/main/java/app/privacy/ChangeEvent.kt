package app.privacy

import androidx.compose.ui.focus.FocusState

/** A focus change as onFocusChanged hands it over: Compose's public [FocusState]. */
typealias ChangeEvent = FocusState

/** The same focus state, read through [a] (focus anywhere inside) and [b] (focus on the node itself). */
typealias BooleanChangeEvent = FocusState

fun FocusState.a(): Boolean = hasFocus

fun FocusState.b(): Boolean = isFocused
