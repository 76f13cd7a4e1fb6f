@file:OptIn(ExperimentalFoundationApi::class)

package app.callbacks

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.getDefaultLazyLayoutKey
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

/*
 * Stand-ins for foundation's internal lazy-list parts that the item-provider callbacks
 * (ActionLambda kinds 0 and 4, ProviderLambda kind 0) build, with just the members they touch.
 * The TV lazy-list parts (androidx.tv.foundation.lazy.list, no dependency here) are copies of
 * them, so the TV list's callbacks build these too.
 */

/**
 * Stands in for LazyListState as the lazy-list callbacks read it: the real [listState] (a
 * ScrollableState through it) plus the nearest-range state foundation keeps internal
 * ([scrollPosition]).
 */
class LazyListStateWithPosition(@JvmField val listState: LazyListState = LazyListState()) : ScrollableState by listState {
    @JvmField val scrollPosition = ScrollPosition(listState)

    /** Stands in for LazyListScrollPosition: the range of items near the first visible one. */
    class ScrollPosition(state: LazyListState) {
        @JvmField val nearestRangeState: State<IntRange> = derivedStateOf {
            val windowStart = SLIDING_WINDOW * (state.firstVisibleItemIndex / SLIDING_WINDOW)
            maxOf(windowStart - EXTRA_ITEMS, 0) until windowStart + SLIDING_WINDOW + EXTRA_ITEMS
        }
    }

    private companion object {
        const val SLIDING_WINDOW = 30
        const val EXTRA_ITEMS = 100
    }
}

/** Stands in for LazyListIntervalContent: the intervals [content] declares. */
class LazyListIntervalContent(content: LazyListScope.() -> Unit) : LazyListScope {
    /** One items(...) call: its first index, size, keys, content types and item content. */
    class Interval(
        @JvmField val start: Int,
        @JvmField val count: Int,
        @JvmField val key: ((Int) -> Any)?,
        @JvmField val type: (Int) -> Any?,
        @JvmField val item: @Composable LazyItemScope.(Int) -> Unit,
    )

    @JvmField val intervals = ArrayList<Interval>()
    var itemCount = 0
        private set

    /** Indexes of the sticky headers, in order. */
    @JvmField val headerIndexes = ArrayList<Int>()

    init {
        content()
    }

    override fun stickyHeader(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) {
        headerIndexes.add(itemCount)
        item(key, contentType, content)
    }

    override fun item(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) {
        items(1, if (key != null) { _: Int -> key } else null, { contentType }) { content() }
    }

    override fun items(
        count: Int,
        key: ((index: Int) -> Any)?,
        contentType: (index: Int) -> Any?,
        itemContent: @Composable LazyItemScope.(index: Int) -> Unit,
    ) {
        if (count > 0) {
            intervals.add(Interval(itemCount, count, key, contentType, itemContent))
            itemCount += count
        }
    }

    /** The interval holding [index]. */
    fun intervalAt(index: Int): Interval {
        if (index < 0 || index >= itemCount) throw IndexOutOfBoundsException("Index $index, size $itemCount")
        var low = 0
        var high = intervals.size - 1
        while (low < high) {
            val mid = (low + high + 1) ushr 1
            if (intervals[mid].start <= index) low = mid else high = mid - 1
        }
        return intervals[low]
    }

    fun getKey(index: Int): Any {
        val interval = intervalAt(index)
        return interval.key?.invoke(index - interval.start) ?: getDefaultLazyLayoutKey(index)
    }

    fun getContentType(index: Int): Any? {
        val interval = intervalAt(index)
        return interval.type(index - interval.start)
    }
}

/** Stands in for LazyItemScopeImpl: fills a fraction of the list's size, which the list sets. */
class LazyItemScopeImpl : LazyItemScope {
    private val maxWidth = mutableIntStateOf(Int.MAX_VALUE)
    private val maxHeight = mutableIntStateOf(Int.MAX_VALUE)

    fun setMaxSize(width: Int, height: Int) {
        maxWidth.intValue = width
        maxHeight.intValue = height
    }

    override fun Modifier.fillParentMaxSize(fraction: Float): Modifier = parentSize(fraction, true, true)

    override fun Modifier.fillParentMaxWidth(fraction: Float): Modifier = parentSize(fraction, true, false)

    override fun Modifier.fillParentMaxHeight(fraction: Float): Modifier = parentSize(fraction, false, true)

    private fun Modifier.parentSize(fraction: Float, width: Boolean, height: Boolean): Modifier =
        layout { measurable, constraints ->
            val w = maxWidth.intValue
            val h = maxHeight.intValue
            val fixedWidth = if (width && w != Int.MAX_VALUE) (w * fraction).roundToInt().coerceIn(constraints.minWidth, constraints.maxWidth) else null
            val fixedHeight = if (height && h != Int.MAX_VALUE) (h * fraction).roundToInt().coerceIn(constraints.minHeight, constraints.maxHeight) else null
            val placeable = measurable.measure(
                Constraints(
                    fixedWidth ?: constraints.minWidth, fixedWidth ?: constraints.maxWidth,
                    fixedHeight ?: constraints.minHeight, fixedHeight ?: constraints.maxHeight,
                )
            )
            layout(placeable.width, placeable.height) { placeable.place(0, 0) }
        }
}

/** Stands in for LazyListItemProviderImpl: the items of [content], keyed through [keyIndexMap]. */
class LazyListItemProviderImpl(
    @JvmField val state: LazyListStateWithPosition,
    @JvmField val content: LazyListIntervalContent,
    @JvmField val scope: LazyItemScopeImpl,
    @JvmField val keyIndexMap: NearestRangeKeyIndexMap,
) : LazyLayoutItemProvider {
    override val itemCount: Int get() = content.itemCount

    @Composable
    override fun Item(index: Int, key: Any) {
        val interval = content.intervalAt(index)
        interval.item(scope, index - interval.start)
    }

    override fun getKey(index: Int): Any = keyIndexMap.getKey(index) ?: content.getKey(index)

    override fun getIndex(key: Any): Int = keyIndexMap.getIndex(key)

    override fun getContentType(index: Int): Any? = content.getContentType(index)
}
