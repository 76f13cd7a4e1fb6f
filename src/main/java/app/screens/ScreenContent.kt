/*
 * Holds two fixed button labels as composable lambdas, each exposed cast to the (Composer, Int)
 * function type for callers that pass an explicit composer.
 */
package app.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object ScreenContent {
    private val cancel: @Composable () -> Unit = { Text("Cancel") }
    private val close: @Composable () -> Unit = { Text("Close") }

    /** Label of ItemContent type 2's button. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val cancelButtonContent: (Composer, Int) -> Unit = cancel as (Composer, Int) -> Unit

    /** Label of ItemContent type 3's button. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val closeButtonContent: (Composer, Int) -> Unit = close as (Composer, Int) -> Unit
}
