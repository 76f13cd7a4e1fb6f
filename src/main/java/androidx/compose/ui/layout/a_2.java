package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;
import composable.ComposableContent;

/** {@code modifierMaterializerOf(modifier)}: materializes a node's modifier when invoked. */
public final class a_2 {
    private a_2() {}

    public static ComposableContent i(Modifier modifier) {
        return new ComposableContent(LayoutKt.modifierMaterializerOf(modifier));
    }
}
