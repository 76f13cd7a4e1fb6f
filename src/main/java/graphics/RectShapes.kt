package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** A shape as the code types it; this one hands on to [RectangleShape]. */
class RectShape internal constructor(shape: Shape) : Shape by shape

/** `RectangleShape` under the names the code reads. */
object RectShapes {
    @JvmField val rectangle = RectShape(RectangleShape)
    @JvmField val RECTANGLE = rectangle
}
