package composeutil

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs a composable from compiled-form code that holds the composer: [content] is a composable
 * lambda, invoked with [composer] as the `(Composer, Int) -> Unit` it is compiled to.
 */
fun emit(composer: Composer, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
}
