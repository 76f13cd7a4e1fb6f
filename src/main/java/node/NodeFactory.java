package node;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;

/** Creates a layout node ({@code ComposeUiNode.Constructor}). */
public interface NodeFactory extends Function0<ComposeUiNode> {}
