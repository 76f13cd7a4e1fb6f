/*
 * Adapts a two-argument composable callback to one of two calls chosen by kind. Kind 0 casts the
 * three captured values to a view, a host state and an inner content lambda, then passes them to
 * renderHost. Any other kind treats them as a coroutine scope, a callback and a mutable state, and
 * wraps them in an ActionLambda for Buttons.button. Both branches first skip the group when the
 * changed mask allows it and the composer is skipping.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.callbacks.ActionLambda
import app.content.ButtonContents
import app.widgets.Buttons
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/** Two-argument content lambda; [kind] selects what the three captures hold. */
class ContentLambda(
    val composeView: Any,
    val hostState: Any,
    val content: Any,
    val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Masking with 0xb keeps bits 0, 1 and 3. For example, changed = 2 yields 2 and
                // may skip, while changed = 3 yields 3 and always renders.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                @Suppress("UNCHECKED_CAST")
                renderHost(
                    composeView as AndroidComposeView,
                    hostState as HostState,
                    content as (Composer, Int) -> Unit,
                    composer,
                    72
                )
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                @Suppress("UNCHECKED_CAST")
                Buttons.button(
                    ActionLambda(
                        composeView as CoroutineScope,
                        hostState as () -> Unit,
                        content as MutableState<Any?>,
                        7
                    ),
                    null,
                    ButtonContents.buttonContent,
                    composer,
                    0,
                    4094
                )
            }
        }
    }
}
