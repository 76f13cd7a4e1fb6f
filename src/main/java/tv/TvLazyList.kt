/*
 * Renders a lazy column or row, chosen by isVertical, with the given PivotOffsets installed as the
 * bring-into-view spec. Items scrolled into view then settle at the pivot rather than at
 * foundation's default place. Scrolling runs on the wrapper's listState. Of the alignment and
 * arrangement arguments, each branch uses the two that fit its axis and ignores the other two.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package tv

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Stands in for androidx.tv's TvLazyList (androidx.tv is no dependency here), the list that
 * app.callbacks.ContentLambda kind 1 restarts through [LazyList]: a foundation lazy column or row
 * whose items brought into view settle at the [tv.PivotOffsets] pivot.
 */
object TvLazyList {
    @Composable
    @JvmStatic
    fun LazyList(
        modifier: Modifier,
        state: app.callbacks.LazyListStateWithPosition,
        contentPadding: PaddingValues,
        reverseLayout: Boolean,
        isVertical: Boolean,
        userScrollEnabled: Boolean,
        pivotOffsets: tv.PivotOffsets,
        horizontalAlignment: Alignment.Horizontal,
        verticalArrangement: Arrangement.Vertical,
        verticalAlignment: Alignment.Vertical,
        horizontalArrangement: Arrangement.Horizontal,
        content: LazyListScope.() -> Unit,
    ) {
        // Providing the spec around the list means the list's scrolling reads pivotOffsets from
        // LocalBringIntoViewSpec. Content nested inside sees the same spec unless it provides its
        // own.
        CompositionLocalProvider(LocalBringIntoViewSpec provides pivotOffsets) {
            if (isVertical) {
                // The positional order matches LazyColumn: modifier, state, padding,
                // reverseLayout, verticalArrangement, then horizontalAlignment. userScrollEnabled
                // must be named because flingBehavior comes before it, and flingBehavior keeps its
                // default.
                LazyColumn(
                    modifier, state.listState, contentPadding, reverseLayout, verticalArrangement,
                    horizontalAlignment, userScrollEnabled = userScrollEnabled, content = content
                )
            } else {
                // This mirrors LazyRow's order, with horizontalArrangement before
                // verticalAlignment.
                LazyRow(
                    modifier, state.listState, contentPadding, reverseLayout, horizontalArrangement,
                    verticalAlignment, userScrollEnabled = userScrollEnabled, content = content
                )
            }
        }
    }
}
