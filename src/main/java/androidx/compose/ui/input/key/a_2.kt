package androidx.compose.ui.input.key

import androidx.compose.ui.Modifier
import app.input.KeyInput

/** `onKeyEvent`: the handler receives a [KeyInput] and answers whether it consumed the key. */
object a_2 {
    @JvmStatic
    fun c(modifier: Modifier, handler: Function1<*, *>): Modifier {
        @Suppress("UNCHECKED_CAST")
        val onKey = handler as (KeyInput) -> Any?
        return modifier.onKeyEvent { onKey(KeyInput(it.nativeKeyEvent)) == true }
    }
}
