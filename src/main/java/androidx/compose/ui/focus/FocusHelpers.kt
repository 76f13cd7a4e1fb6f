/*
 * Wraps untyped Function1 callbacks into the typed focus modifiers. Each callback is cast to the
 * expected parameter type and its result is discarded.
 */
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

/** Focus modifiers of the compiled-form code; callbacks arrive as plain `Function1`s. */
object FocusHelpers {
    /** `onFocusChanged(callback)`. */
    @JvmStatic
    fun onFocusChanged(modifier: Modifier, callback: Function1<*, *>): Modifier {
        // The cast is unchecked, so a callback with the wrong parameter type is not caught here
        // but only when it runs.
        @Suppress("UNCHECKED_CAST")
        val onChange = callback as (FocusState) -> Any?
        return modifier.onFocusChanged { onChange(it) }
    }

    /** `focusProperties`. */
    @JvmStatic
    fun focusProperties(modifier: Modifier, block: Function1<*, *>): Modifier {
        // The block receives the FocusProperties receiver as its argument.
        @Suppress("UNCHECKED_CAST")
        val properties = block as (FocusProperties) -> Any?
        return modifier.focusProperties { properties(this) }
    }
}
