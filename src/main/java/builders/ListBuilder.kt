package builders

/**
 * Stands in for the stdlib's internal kotlin.collections.builders.ListBuilder as its freeze step reads
 * it: the element count, the list it is a view of (if any), and the read-only flag.
 */
class ListBuilder(@JvmField var length: Int = 0, @JvmField var backing: ListBuilder? = null) {
    @JvmField var isReadOnly = false

    fun checkIsMutable() {
        if (isReadOnly || backing?.isReadOnly == true) throw UnsupportedOperationException()
    }

    companion object {
        @JvmField val EMPTY = ListBuilder().also { it.isReadOnly = true }
    }
}
