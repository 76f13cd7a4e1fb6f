/*
 * Draws a white, 20 sp Enter URL hint when invoked. The companion's urlHint is one shared instance
 * that callers can pass wherever a composable is expected.
 */
package app.browser

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

class UrlHintLambda {
    @Composable
    operator fun invoke() {
        androidx.compose.material.Text(
            "Enter URL",
            color = androidx.compose.ui.graphics.Color.White,
            fontSize = 20.sp
        )
    }

    companion object {
        @JvmField val urlHint = UrlHintLambda()
    }
}
