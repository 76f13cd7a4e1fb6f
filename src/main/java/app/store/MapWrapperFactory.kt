/*
 * Rebuilds a SavedState from a restored string-keyed map for type 0 and returns the value
 * unchanged for other types; a value that is not a map fails the cast.
 */
package app.store

public class MapWrapperFactory public constructor(
    private val type: Int
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?): Any? = when (type) {
        0 -> {
            SavedState(value as Map<String, Any?>)
        }
        else -> value
    }

    public companion object {
        public val PASS_THROUGH: (Any?) -> Any? = MapWrapperFactory(type = 1)

        public val MAP_WRAPPER: (Any?) -> Any? = MapWrapperFactory(type = 0)
    }
}
