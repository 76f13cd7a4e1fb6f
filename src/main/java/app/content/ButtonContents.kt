package app.content

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object ButtonContents {
    private val confirm: @Composable () -> Unit = { Text("Confirm") }

    /** Label of the confirm button that ContentLambda kind 1 draws. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val buttonContent: (Composer, Int) -> Unit = confirm as (Composer, Int) -> Unit
}
