/*
 * A click action that acts on one shared state, chosen by type code. Code 2 steps the held WebView
 * forward if it can, code 3 reloads it, and the remaining codes write a constant into the state
 * itself.
 */
package app.browser

import android.webkit.WebView
import androidx.compose.runtime.MutableState

public class WebNavigationAction public constructor(
    private val state: MutableState<Any?>,
    private val type: Int
) : () -> Unit {
    override operator fun invoke() {
        when (type) {
            // Only codes 5, 6, 8 and 11–13 write something other than false: 5 clears the state to
            // null and the others set it to true. Every other code, unknown ones included, sets
            // false.
            0 -> state.value = false
            1 -> state.value = false
            // With a null state, codes 2 and 3 do nothing.
            2 -> (state.value as WebView?)?.apply {
                if (canGoForward()) goForward()
            }
            3 -> (state.value as WebView?)?.reload()
            4 -> state.value = false
            5 -> state.value = null
            6 -> state.value = true
            7 -> state.value = false
            8 -> state.value = true
            9 -> state.value = false
            10 -> state.value = false
            11 -> state.value = true
            12 -> state.value = true
            13 -> state.value = true
            14 -> state.value = false
            15 -> state.value = false
            16 -> state.value = false
            else -> state.value = false
        }
    }
}
