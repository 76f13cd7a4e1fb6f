@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.callbacks

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import kotlin.jvm.internal.Lambda

/**
 * Measure lambdas that offset the requested size before forwarding it to
 * the layout's measure scope, selected by a kind tag.
 */
class MeasureLambda(
    @JvmField val layout: LazyLayoutMeasureScope,
    @JvmField val size: Long,
    @JvmField val offsetX: Int,
    @JvmField val offsetY: Int,
    @JvmField val kind: Int
) : Lambda<MeasureResult>(3), (Int, Int, Placeable.PlacementScope.() -> Unit) -> MeasureResult {

    /** Offsets the width and height, fits them to [size] and lays out with them. */
    override fun invoke(width: Int, height: Int, placement: Placeable.PlacementScope.() -> Unit): MeasureResult {
        val lines = emptyMap<AlignmentLine, Int>()
        when (kind) {
            0 -> {
                // The offset is added before fitting to size. For example, a width of 100 with
                // offsetX 8 passes 108. Both kinds compute the same thing.
                val constrainedWidth = Constraints(size).constrainWidth(width + offsetX)
                val constrainedHeight = Constraints(size).constrainHeight(height + offsetY)
                return layout.layout(constrainedWidth, constrainedHeight, lines, placement)
            }
            else -> return layout.layout(
                Constraints(size).constrainWidth(width + offsetX),
                Constraints(size).constrainHeight(height + offsetY),
                lines, placement
            )
        }
    }

}
