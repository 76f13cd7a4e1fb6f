package androidx.compose.ui.input.key

import androidx.compose.ui.Modifier

/** `onKeyEvent(handler)`; the handler answers whether it consumed the key. */
object KeyInputHelpers {
    @JvmStatic
    fun onKeyEvent(modifier: Modifier, handler: Function1<*, *>): Modifier {
        @Suppress("UNCHECKED_CAST")
        val onKey = handler as (KeyEvent) -> Any?
        return modifier.onKeyEvent { onKey(it) == true }
    }
}
