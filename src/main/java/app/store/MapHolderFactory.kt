/*
 * Supplies a fresh SavedState over a new empty mutable map for type 0, or null for any other type;
 * the companion keeps one shared instance of each.
 */
package app.store

public class MapHolderFactory public constructor(
    private val type: Int
) : () -> SavedState? {
    override operator fun invoke(): SavedState? {
        return when (type) {
            0 -> SavedState(mutableMapOf<String, Any?>())
            else -> null
        }
    }

    public companion object {
        public val MAP_FACTORY: () -> SavedState? = MapHolderFactory(type = 0)
        public val NULL_FACTORY: () -> SavedState? = MapHolderFactory(type = 1)
    }
}
