package app.widgets

import androidx.compose.material.Button
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import composeutil.emit

object Buttons {
    /**
     * A filled button, called in compiled form (explicit composer) by ContentLambda kind 1:
     * [content] is a compiled `@Composable () -> Unit`; the result of [onClick] is not used.
     */
    @Suppress("UNUSED_PARAMETER")
    fun button(
        onClick: () -> Any?,
        modifier: Modifier?,
        content: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int,
        default: Int
    ) {
        emit(composer) {
            Button(onClick = { onClick() }, modifier = modifier ?: Modifier) {
                content(currentComposer, 0)
            }
        }
    }
}
