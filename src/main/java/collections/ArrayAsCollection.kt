package collections

/**
 * Stands in for the stdlib's internal ArrayAsCollection: a vararg array seen as a read-only
 * collection, so that ArrayList(collection) copies it in one step.
 */
class ArrayAsCollection<T>(val values: Array<out T>, val isVarargs: Boolean) : Collection<T> by values.asList()
