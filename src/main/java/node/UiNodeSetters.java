package node;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;

/**
 * The layout node's constructor and setters ({@code ComposeUiNode.Constructor}, {@code SetMeasurePolicy},
 * {@code SetResolvedCompositionLocals}, {@code SetCompositeKeyHash}) under the names the code uses.
 */
public final class UiNodeSetters {
    private UiNodeSetters() {}

    private static final ComposeUiNode.Companion NODE = ComposeUiNode.Companion;

    public static final NodeFactory factory = () -> NODE.getConstructor().invoke();
    public static final NodeFactory create = factory;
    public static final NodeFactory nodeFactory = factory;
    public static final NodeFactory constructor = factory;

    public static final NodeSetter setMeasurePolicy = (node, value) -> NODE.getSetMeasurePolicy().invoke(node, (MeasurePolicy) value);

    public static final NodeSetter setLocals = (node, value) -> NODE.getSetResolvedCompositionLocals().invoke(node, (CompositionLocalMap) value);
    public static final NodeSetter setLocalMap = setLocals;

    public static final NodeSetter setKeyHash = (node, value) -> NODE.getSetCompositeKeyHash().invoke(node, (Integer) value);
    public static final NodeSetter setCompositeKeyHash = setKeyHash;
}
