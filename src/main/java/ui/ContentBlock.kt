package ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.browser.ButtonLabelLambda
import app.browser.UrlHintLambda
import composeutil.emit
import kotlin.jvm.internal.Lambda

/**
 * A composable lambda object over [block] (the runtime's composable lambda, built as
 * `(key, block, tracked)`): a [ButtonLabelLambda] runs as a `@Composable RowScope.() -> Unit`, an
 * [UrlHintLambda] as a `@Composable () -> Unit`; the arity tells Kotlin's casts which one it is.
 */
class ContentBlock(val key: Int, val block: Any, val tracked: Boolean) :
    Lambda<Unit>(if (block is ButtonLabelLambda) 3 else 2),
    (Composer, Int) -> Unit,
    (RowScope, Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        emit(composer) { (block as UrlHintLambda)() }
    }

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        emit(composer) { with(block as ButtonLabelLambda) { scope.drawLabel() } }
    }
}
