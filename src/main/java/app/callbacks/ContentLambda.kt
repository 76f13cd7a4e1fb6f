/*
 * Captures every argument of a lazy list call so that the same list can be composed again: invoke
 * receives a composer and a changed value and hands them to renderContent, which rebuilds the call
 * from the stored fields. The constructor chosen fixes both kind and the type stored in extra, and
 * renderContent casts extra according to kind, so the two must stay paired. Kind 0 composes a
 * LazyColumn or LazyRow from the state's listState and a FlingBehavior, and kind 1 composes the TV
 * lazy list with PivotOffsets.
 */
package app.callbacks

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * (Composer?, Int) content lambdas that call one of two composables again
 * with the captured arguments, selected by a kind tag.
 */
class ContentLambda : Lambda<Any?>, (Any?, Any?) -> Any? {
    /**
     * Set only by the constructors: 0 for the FlingBehavior overload and 1 for the PivotOffsets
     * overload.
     */
    @JvmField val kind: Int
    @JvmField val modifier: Modifier
    /**
     * Declared as ScrollableState, but both constructors take a LazyListStateWithPosition, so the
     * casts in renderContent hold.
     */
    @JvmField val state: ScrollableState
    @JvmField val contentPadding: PaddingValues
    @JvmField val reverseLayout: Boolean
    @JvmField val isVertical: Boolean
    @JvmField val userScrollEnabled: Boolean
    @JvmField val index: Int
    /**
     * Holds a FlingBehavior when kind is 0 and PivotOffsets when kind is 1.
     */
    @JvmField val extra: Any?
    @JvmField val horizontalAlignment: Alignment.Horizontal
    /**
     * The column uses the vertical arrangement with the horizontal alignment, the row uses the
     * horizontal arrangement with the vertical alignment, and the TV list receives all four.
     */
    @JvmField val verticalArrangement: Arrangement.Vertical
    @JvmField val verticalAlignment: Alignment.Vertical
    @JvmField val horizontalArrangement: Arrangement.Horizontal
    @JvmField val content: LazyListScope.() -> Unit
    /**
     * Only this value reaches the composable calls, with its lowest bit forced on; changed1 and
     * changed2 are stored but not passed on.
     */
    @JvmField val changed: Int
    @JvmField val changed1: Int
    @JvmField val changed2: Int

    /**
     * Builds a kind 1 lambda for the TV lazy list.
     */
    constructor(
        modifier: Modifier,
        state: LazyListStateWithPosition,
        contentPadding: PaddingValues,
        reverseLayout: Boolean,
        isVertical: Boolean,
        userScrollEnabled: Boolean,
        index: Int,
        extra: tv.PivotOffsets,
        horizontalAlignment: Alignment.Horizontal,
        verticalArrangement: Arrangement.Vertical,
        verticalAlignment: Alignment.Vertical,
        horizontalArrangement: Arrangement.Horizontal,
        content: LazyListScope.() -> Unit,
        changed: Int,
        changed1: Int,
        changed2: Int
    ) : super(2) {
        // In this overload, userScrollEnabled and index come before extra.
        this.kind = 1
        this.modifier = modifier
        this.state = state
        this.contentPadding = contentPadding
        this.reverseLayout = reverseLayout
        this.isVertical = isVertical
        this.userScrollEnabled = userScrollEnabled
        this.index = index
        this.extra = extra
        this.horizontalAlignment = horizontalAlignment
        this.verticalArrangement = verticalArrangement
        this.verticalAlignment = verticalAlignment
        this.horizontalArrangement = horizontalArrangement
        this.content = content
        this.changed = changed
        this.changed1 = changed1
        this.changed2 = changed2
    }

    /**
     * Builds a kind 0 lambda for LazyColumn or LazyRow.
     */
    constructor(
        modifier: Modifier,
        state: LazyListStateWithPosition,
        contentPadding: PaddingValues,
        reverseLayout: Boolean,
        isVertical: Boolean,
        extra: FlingBehavior,
        userScrollEnabled: Boolean,
        index: Int,
        horizontalAlignment: Alignment.Horizontal,
        verticalArrangement: Arrangement.Vertical,
        verticalAlignment: Alignment.Vertical,
        horizontalArrangement: Arrangement.Horizontal,
        content: LazyListScope.() -> Unit,
        changed: Int,
        changed1: Int,
        changed2: Int
    ) : super(2) {
        // In this overload, extra comes before userScrollEnabled.
        this.kind = 0
        this.modifier = modifier
        this.state = state
        this.contentPadding = contentPadding
        this.reverseLayout = reverseLayout
        this.isVertical = isVertical
        this.extra = extra
        this.userScrollEnabled = userScrollEnabled
        this.index = index
        this.horizontalAlignment = horizontalAlignment
        this.verticalArrangement = verticalArrangement
        this.verticalAlignment = verticalAlignment
        this.horizontalArrangement = horizontalArrangement
        this.content = content
        this.changed = changed
        this.changed1 = changed1
        this.changed2 = changed2
    }

    /**
     * The changed parameter is not read; the flags passed on are the captured changed field OR 1,
     * so a captured 4 becomes 5 and a captured 5 stays 5. A null composer makes !! throw
     * NullPointerException.
     */
    fun renderContent(composer: androidx.compose.runtime.Composer?, changed: Int) {
        val changedFlags1 = this.changed1
        val changedFlags = this.changed
        val captured = extra
        val target = state
        when (kind) {
            // isVertical picks the column or the row; both share the same list state, padding,
            // fling behavior and content.
            0 -> (@Composable {
                if (isVertical) LazyColumn(modifier, (target as LazyListStateWithPosition).listState, contentPadding,
                reverseLayout, verticalArrangement, horizontalAlignment, captured as FlingBehavior,
                userScrollEnabled, content)
                else LazyRow(modifier, (target as LazyListStateWithPosition).listState, contentPadding,
                reverseLayout, horizontalArrangement, verticalAlignment, captured as FlingBehavior,
                userScrollEnabled, content)
            } as (androidx.compose.runtime.Composer, Int) -> Unit)(composer!!, changedFlags or 1)
            else -> (@Composable { tv.TvLazyList.LazyList(
                modifier, target as LazyListStateWithPosition, contentPadding,
                reverseLayout, isVertical, userScrollEnabled,
                captured as tv.PivotOffsets, horizontalAlignment, verticalArrangement,
                verticalAlignment, horizontalArrangement, content
            ) } as (androidx.compose.runtime.Composer, Int) -> Unit)(composer!!, changedFlags or 1)
        }
    }

    /**
     * changed must be a Number, or the cast throws ClassCastException; both branches make the same
     * call.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> renderContent(composer as androidx.compose.runtime.Composer?, (changed as Number).toInt())
            else -> renderContent(composer as androidx.compose.runtime.Composer?, (changed as Number).toInt())
        }
        return unit
    }

}
