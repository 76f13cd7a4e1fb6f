package app.browser

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object BrowserButtonContents {
    /** Label of the download sheet's start button (ScreenLambda kind 0). */
    val dialogButton: @Composable RowScope.() -> Unit = { Text("Download") }
}
