package relocation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Stands in for foundation's internal BringIntoViewResponderNode: its layout coordinates, its
 * [responder] and its private [localRectOf].
 */
class BringIntoViewResponderNode(@JvmField var responder: Any?) {
    @JvmField var coordinates: LayoutCoordinates? = null

    companion object {
        /**
         * The rect [rect] gives in [source]'s space, moved into the node's own space; null when
         * either side is not attached or there is no rect.
         */
        @JvmStatic
        fun localRectOf(node: BringIntoViewResponderNode, source: LayoutCoordinates, rect: () -> Any?): Rect? {
            val own = node.coordinates ?: return null
            if (!own.isAttached || !source.isAttached) return null
            val local = rect() as Rect? ?: return null
            return local.translate(own.localPositionOf(source, Offset.Zero))
        }
    }
}
