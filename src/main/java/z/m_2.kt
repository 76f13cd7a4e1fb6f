package z

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Stands in for foundation's internal BringIntoViewResponderNode: its layout coordinates, its
 * responder ([z_3]) and its private localRectOf ([t0]).
 */
class m_2(@JvmField var z_3: Any?) {
    @JvmField var coordinates: LayoutCoordinates? = null

    companion object {
        /**
         * The rect [rect] gives in [source]'s space, moved into the node's own space; null when
         * either side is not attached or there is no rect.
         */
        @JvmStatic
        fun t0(node: m_2, source: LayoutCoordinates, rect: () -> Any?): Rect? {
            val own = node.coordinates ?: return null
            if (!own.isAttached || !source.isAttached) return null
            val local = rect() as Rect? ?: return null
            return local.translate(own.localPositionOf(source, Offset.Zero))
        }
    }
}
