/*
 * Wraps the layout library's materializer for a modifier in a ComposableContent.
 */
package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;
import composable.ComposableContent;

/** {@code modifierMaterializerOf(modifier)}: materializes a node's modifier when invoked. */
public final class MaterializerHelpers {
    /**
     * No instances; the class only holds a static method.
     */
    private MaterializerHelpers() {}

    public static ComposableContent modifierMaterializerOf(Modifier modifier) {
        return new ComposableContent(LayoutKt.modifierMaterializerOf(modifier));
    }
}
