package node;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Sets one property of a layout node ({@code ComposeUiNode.SetMeasurePolicy} and the like). */
public interface NodeSetter extends Function2<ComposeUiNode, Object, Unit> {}
