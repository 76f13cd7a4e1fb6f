/*
 * Holds one composable materializer function so Java code can pass it along and later invoke it.
 */
package composable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** A modifier materializer: {@code @Composable SkippableUpdater<ComposeUiNode>.() -> Unit}. */
public final class ComposableContent {
    /**
     * Invoked with an updater, a composer and a changed mask, in that order.
     */
    public final Function3<androidx.compose.runtime.SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer;

    public ComposableContent(Function3<androidx.compose.runtime.SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer) {
        this.materializer = materializer;
    }
}
