package app.ui

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import composeutil.emit

object Widgets {
    /**
     * A text button for dialogs, called in compiled form (explicit composer) by ItemContent:
     * [content] is a compiled `@Composable () -> Unit`.
     */
    @Suppress("UNUSED_PARAMETER")
    fun dialogButton(
        onClick: () -> Unit,
        modifier: Modifier?,
        content: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int,
        default: Int
    ) {
        emit(composer) {
            TextButton(onClick = onClick, modifier = modifier ?: Modifier) {
                content(currentComposer, 0)
            }
        }
    }
}
