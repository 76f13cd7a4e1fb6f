@file:OptIn(ExperimentalFoundationApi::class)

package tv

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.BringIntoViewSpec

/**
 * Stands in for androidx.tv's PivotOffsets (androidx.tv is no dependency here): a child brought
 * into view in a TV lazy list settles with its [childFraction] point at [parentFraction] of the
 * list, as a foundation BringIntoViewSpec.
 */
class PivotOffsets(
    @JvmField val parentFraction: Float = 0.3f,
    @JvmField val childFraction: Float = 0f,
) : BringIntoViewSpec {
    override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float {
        val leadingEdge = parentFraction * containerSize - childFraction * size
        val target = if (size <= containerSize && containerSize - leadingEdge < size) containerSize - size else leadingEdge
        return offset - target
    }
}
