/*
 * Holds the close-button label as a function taking a Composer and an int, for callers that pass
 * those themselves.
 */
package app.nav

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object NavContent {
    private val close: @Composable () -> Unit = { Text("Close") }

    /** Label of ItemContent type 1's close button. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val closeButtonContent: (Composer, Int) -> Unit = close as (Composer, Int) -> Unit
}
