package app.browser

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object BrowserContent {
    private val close: @Composable () -> Unit = { Text("Close") }

    /** Label of the download sheet's close button (ItemContent type 0). */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val closeButtonContent: (Composer, Int) -> Unit = close as (Composer, Int) -> Unit
}
