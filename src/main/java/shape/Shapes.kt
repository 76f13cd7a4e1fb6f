package shape

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

/** `CircleShape`. */
object Shapes {
    @JvmField val circle: Shape = CircleShape
}
