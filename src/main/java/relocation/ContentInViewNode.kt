/*
 * Turns a child's bounds into a scroll offset along the node's one orientation, leaving the cross
 * axis at zero. It passes the child's leading edge, its extent and the container's extent to the
 * BringIntoViewSpec.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package relocation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

/**
 * Stands in for foundation's internal ContentInViewNode: its [viewportSize] and the scroll
 * offset that brings a child rect into view ([computeDestination]).
 */
class ContentInViewNode(@JvmField val orientation: Orientation, @JvmField val spec: BringIntoViewSpec) {
    /**
     * computeDestination does not read this; it takes the container size as an argument instead.
     */
    var viewportSize: IntSize = IntSize.Zero

    fun computeDestination(containerSize: IntSize, childBounds: Rect): Offset = when (orientation) {
        // With PivotOffsets defaults, top 500, height 100 and container height 1000 give a leading
        // edge of 300 and a distance of 200.
        Orientation.Vertical -> Offset(
            0f,
            spec.calculateScrollDistance(childBounds.top, childBounds.bottom - childBounds.top, containerSize.height.toFloat())
        )
        Orientation.Horizontal -> Offset(
            spec.calculateScrollDistance(childBounds.left, childBounds.right - childBounds.left, containerSize.width.toFloat()),
            0f
        )
    }
}
