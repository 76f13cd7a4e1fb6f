package node;

/** {@code ComposeUiNode.Companion}, the holder of the node constructor and setters. */
public final class ComposeUiNode {
    public static final androidx.compose.ui.node.ComposeUiNode.Companion g = androidx.compose.ui.node.ComposeUiNode.Companion;

    private ComposeUiNode() {}
}
