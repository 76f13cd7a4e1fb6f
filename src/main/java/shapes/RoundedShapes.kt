package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** `RoundedCornerShape(radius.dp)` and the fully rounded `CircleShape`. */
object RoundedShapes {
    @JvmStatic
    fun rounded(radius: Int): Shape = RoundedCornerShape(radius.dp)

    @JvmStatic
    fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)

    @JvmStatic
    fun fullyRounded(): Shape = CircleShape
}
