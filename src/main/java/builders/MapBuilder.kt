package builders

/**
 * Stands in for the stdlib's internal kotlin.collections.builders.MapBuilder as the set freeze step
 * reads it: the entry count and the read-only flag.
 */
class MapBuilder(@JvmField var entryCount: Int = 0) {
    @JvmField var isReadOnly = false

    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    companion object {
        @JvmField val EMPTY = MapBuilder().also { it.isReadOnly = true }
    }
}
