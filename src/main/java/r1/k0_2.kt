package r1

import androidx.compose.ui.layout.MeasureResult

/*
 * Stand-ins for Compose's internal layout-node classes (androidx.compose.ui.node), with just the
 * members the lookahead layout-children pass of app.callbacks.ActionLambda (kind 2) touches.
 */

/** Stands in for LayoutNode: its children, layout delegate, node chain and inner coordinator. */
class k0_2 {
    private val children = ArrayList<k0_2>()

    /** The layout delegate (LayoutNode.layoutDelegate). */
    @JvmField val F = n0_2(this)

    /** The same layout delegate, under the name the children are read with. */
    @JvmField val H = F

    /** The node chain (LayoutNode.nodes). */
    @JvmField val G = NodeChain()

    fun add(child: k0_2) {
        children.add(child)
    }

    /** The children as a vector (LayoutNode._children). */
    fun t(): ChildVector = ChildVector(children.toTypedArray())

    /** The children as a list (LayoutNode.children). */
    fun m(): List<k0_2> = children.toList()

    /** The inner coordinator (LayoutNode.innerCoordinator). */
    fun D(): Coordinator = G.b

    /** Runs [block] on each child's lookahead alignment-lines owner (forEachChildAlignmentLinesOwner). */
    fun z(block: (LookaheadPass) -> Unit) {
        for (child in children) {
            child.F.p?.let(block)
        }
    }
}

/** Stands in for MutableVector<LayoutNode>: size [m] and backing array [k]. */
class ChildVector(@JvmField val k: Array<Any?>) {
    @JvmField val m: Int = k.size
}

/** Stands in for LayoutNodeLayoutDelegate: the node [a], the next lookahead place order [j] and the lookahead pass [p]. */
class n0_2(@JvmField val a: k0_2) {
    @JvmField var j: Int = 0
    @JvmField var p: LookaheadPass? = null
}

/**
 * Stands in for LookaheadPassDelegate: previous [q] and current [r] place order, how the parent
 * measured it ([s_3]), whether it is placed, and its alignment-lines use.
 */
class LookaheadPass(@JvmField val node: k0_2) {
    @JvmField var q: Int = Int.MAX_VALUE
    @JvmField var r: Int = Int.MAX_VALUE
    @JvmField var s_3: Int = 0
    @JvmField var isPlaced: Boolean = false
    @JvmField var usedDuringParentLayout: Boolean = false
    @JvmField var previousUsedDuringParentLayout: Boolean = false

    /** Marks this node and its subtree as not placed (markNodeAndSubtreeAsNotPlaced). */
    fun b0() {
        if (isPlaced) {
            isPlaced = false
            for (child in node.m()) child.F.p?.b0()
        }
    }
}

/** Stands in for NodeChain: the outer coordinator [c] and the inner one [b]. */
class NodeChain {
    @JvmField val b = Coordinator()
    @JvmField var c: Coordinator = b
}

/** Stands in for NodeCoordinator: its lookahead delegate [R]. */
class Coordinator {
    @JvmField var R: r0_2? = null

    fun v0(): r0_2? = R
}

/** Stands in for LookaheadDelegate: placed under a motion frame of reference ([q]) and its measure result. */
class r0_2 {
    @JvmField var q: Boolean = false
    @JvmField var measureResult: MeasureResult? = null

    fun g0(): MeasureResult = checkNotNull(measureResult) {
        "LookaheadDelegate has not been measured yet when measureResult is requested."
    }
}

/** Stands in for the alignment-lines lambdas the layout-children pass hands to forEachChildAlignmentLinesOwner. */
object f_2 {
    @JvmField val n: (LookaheadPass) -> Unit = { it.usedDuringParentLayout = false }
    @JvmField val o: (LookaheadPass) -> Unit = {
        it.previousUsedDuringParentLayout = it.usedDuringParentLayout
    }
}
