package app.state

/** Stands in for the internal global snapshot as [CoreState] holds it: the states written since the last advance. */
class CoreHolder {
    var changes: Changes? = null

    fun record(written: Any) {
        (changes ?: Changes().also { changes = it }).items.add(written)
    }

    class Changes {
        val items: MutableSet<Any> = mutableSetOf()

        fun hasItems(): Boolean = items.isNotEmpty()
    }
}
