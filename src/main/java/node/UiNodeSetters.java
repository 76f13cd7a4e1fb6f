package node;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;

/**
 * The layout node's constructor and setters ({@code ComposeUiNode.Constructor}, {@code SetMeasurePolicy},
 * {@code SetResolvedCompositionLocals}, {@code SetCompositeKeyHash}) as the compiled-form code passes them.
 */
public final class UiNodeSetters {
    private UiNodeSetters() {}

    private static final ComposeUiNode.Companion NODE = ComposeUiNode.Companion;

    public static final NodeFactory constructor = () -> NODE.getConstructor().invoke();

    public static final NodeSetter setMeasurePolicy = (node, value) -> NODE.getSetMeasurePolicy().invoke(node, (MeasurePolicy) value);

    public static final NodeSetter setLocalMap = (node, value) -> NODE.getSetResolvedCompositionLocals().invoke(node, (CompositionLocalMap) value);

    public static final NodeSetter setCompositeKeyHash = (node, value) -> NODE.getSetCompositeKeyHash().invoke(node, (Integer) value);
}
