/*
 * A back handler. Codes 0 and 1 step the WebView held in state back through its history and call
 * onBack only when it cannot go back. Any other code calls onBack and then stores false in the
 * same state.
 */
package app.browser

import android.webkit.WebView
import androidx.compose.runtime.MutableState

public class WebBackAction public constructor(
    private val onBack: () -> Unit,
    private val state: MutableState<Any?>,
    private val type: Int
) : () -> Unit {
    override operator fun invoke() {
        when (type) {
            1 -> {
                // A null state and a page without history both fall through to onBack.
                if ((state.value as WebView?)?.canGoBack() == true) {
                    (state.value as WebView?)?.goBack()
                } else {
                    onBack()
                }
            }

            0 -> {
                if ((state.value as WebView?)?.canGoBack() == true) {
                    (state.value as WebView?)?.goBack()
                } else {
                    onBack()
                }
            }
            else -> {
                onBack()
                state.value = false
            }
        }
    }
}
