package app.callbacks

import app.callbacks.LazyListIntervalContent

/**
 * Stands in for foundation's internal NearestRangeKeyIndexMap: the keys of the items of
 * [content] within [nearestRange], and their indexes.
 */
class NearestRangeKeyIndexMap(nearestRange: IntRange, content: LazyListIntervalContent) {
    private val first = nearestRange.first
    private val keys: Array<Any?>
    private val indexes = HashMap<Any, Int>()

    init {
        val last = minOf(nearestRange.last, content.itemCount - 1)
        keys = if (last < first) emptyArray() else arrayOfNulls(last - first + 1)
        for (index in first..last) {
            val key = content.getKey(index)
            keys[index - first] = key
            indexes[key] = index
        }
    }

    fun getIndex(key: Any): Int = indexes[key] ?: -1

    fun getKey(index: Int): Any? = keys.getOrNull(index - first)
}
