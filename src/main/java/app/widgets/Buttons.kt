package app.widgets

import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

object Buttons {
    /**
     * A filled button, called in compiled form (explicit composer) by ContentLambda kind 1:
     * [content] is a compiled `@Composable () -> Unit`; the result of [onClick] is not used.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun button(
        onClick: () -> Any?,
        modifier: Modifier?,
        content: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int,
        default: Int
    ) {
        val body: @Composable () -> Unit = {
            Button(onClick = { onClick() }, modifier = modifier ?: Modifier) {
                content(currentComposer, 0)
            }
        }
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
