package graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode

/** Brushes from packed values, for Java callers (value-class parameters arrive as their packed form). */
object Brushes {
    @JvmStatic
    @JvmName("linear")
    fun linear(colors: List<*>, start: Offset, end: Offset, tileMode: TileMode): Brush =
        Brush.linearGradient(colors.map { (it as Color).value.toColor() }, start, end, tileMode)
}
