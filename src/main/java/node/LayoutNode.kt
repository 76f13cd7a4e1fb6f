package node

import androidx.compose.ui.layout.MeasureResult

/*
 * Stand-ins for Compose's internal layout-node classes (androidx.compose.ui.node), with just the
 * members the lookahead layout-children pass of app.callbacks.ActionLambda (kind 2) touches.
 */

/** Stands in for LayoutNode: its children, layout delegate, node chain and inner coordinator. */
class LayoutNode {
    private val children = ArrayList<LayoutNode>()

    /** The layout delegate (LayoutNode.layoutDelegate). */
    @JvmField val layoutDelegate = LayoutNodeLayoutDelegate(this)

    /** The node chain (LayoutNode.nodes). */
    @JvmField val nodes = NodeChain()

    fun add(child: LayoutNode) {
        children.add(child)
    }

    /** The children as a vector (LayoutNode._children). */
    fun childrenVector(): ChildVector = ChildVector(children.toTypedArray())

    /** The children as a list (LayoutNode.children). */
    fun children(): List<LayoutNode> = children.toList()

    /** The inner coordinator (LayoutNode.innerCoordinator). */
    fun innerCoordinator(): Coordinator = nodes.innerCoordinator

    /** Runs [block] on each child's lookahead alignment-lines owner (forEachChildAlignmentLinesOwner). */
    fun forEachChildAlignmentLinesOwner(block: (LookaheadPass) -> Unit) {
        for (child in children) {
            child.layoutDelegate.lookaheadPassDelegate?.let(block)
        }
    }
}

/** Stands in for MutableVector<LayoutNode>: [size] and backing array [content]. */
class ChildVector(@JvmField val content: Array<Any?>) {
    @JvmField val size: Int = content.size
}

/** Stands in for LayoutNodeLayoutDelegate: the node, the next lookahead place order and the lookahead pass. */
class LayoutNodeLayoutDelegate(@JvmField val layoutNode: LayoutNode) {
    @JvmField var nextChildLookaheadPlaceOrder: Int = 0
    @JvmField var lookaheadPassDelegate: LookaheadPass? = null
}

/**
 * Stands in for LookaheadPassDelegate: previous and current place order, how the parent
 * measured it, whether it is placed, and its alignment-lines use.
 */
class LookaheadPass(@JvmField val node: LayoutNode) {
    @JvmField var previousPlaceOrder: Int = Int.MAX_VALUE
    @JvmField var placeOrder: Int = Int.MAX_VALUE
    @JvmField var measuredByParent: Int = 0
    @JvmField var isPlaced: Boolean = false
    @JvmField var usedDuringParentLayout: Boolean = false
    @JvmField var previousUsedDuringParentLayout: Boolean = false

    /** Marks this node and its subtree as not placed (markNodeAndSubtreeAsNotPlaced). */
    fun markNodeAndSubtreeAsNotPlaced() {
        if (isPlaced) {
            isPlaced = false
            for (child in node.children()) child.layoutDelegate.lookaheadPassDelegate?.markNodeAndSubtreeAsNotPlaced()
        }
    }
}

/** Stands in for NodeChain: the outer coordinator and the inner one. */
class NodeChain {
    @JvmField val innerCoordinator = Coordinator()
    @JvmField var outerCoordinator: Coordinator = innerCoordinator
}

/** Stands in for NodeCoordinator: its lookahead delegate. */
class Coordinator {
    @JvmField var lookaheadDelegate: LookaheadDelegate? = null
}

/** Stands in for LookaheadDelegate: placed under a motion frame of reference and its measure result. */
class LookaheadDelegate {
    @JvmField var isPlacedUnderMotionFrameOfReference: Boolean = false
    @JvmField var measureResult: MeasureResult? = null

    fun measureResult(): MeasureResult = checkNotNull(measureResult) {
        "LookaheadDelegate has not been measured yet when measureResult is requested."
    }
}

/** Stands in for the alignment-lines lambdas the layout-children pass hands to forEachChildAlignmentLinesOwner. */
object AlignmentLinesLambdas {
    @JvmField val clearUsedDuringParentLayout: (LookaheadPass) -> Unit = { it.usedDuringParentLayout = false }
    @JvmField val rememberUsedDuringParentLayout: (LookaheadPass) -> Unit = {
        it.previousUsedDuringParentLayout = it.usedDuringParentLayout
    }
}
