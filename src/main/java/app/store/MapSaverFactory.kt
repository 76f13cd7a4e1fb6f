/*
 * Saves a SavedState into a map for type 0 and passes data through unchanged for any other type.
 */
package app.store

public class MapSaverFactory public constructor(
    private val type: Int
) : (SaverScope, Any?) -> Any? {
    override operator fun invoke(scope: SaverScope, data: Any?): Any? {
        return when (type) {
            0 -> {
                val state = data as SavedState
                // Starts from a copy of the states already saved, so entries that are not marked
                // for saving keep their earlier values.
                val map = state.savedStates.toMutableMap()
                val entries = state.entries.values

                for (entry in entries) {
                    if (entry.shouldSave) {
                        val saved = entry.registry.performSave()
                        // An entry whose save comes back empty is removed rather than stored, so
                        // an earlier value under its key does not linger.
                        if (saved.isEmpty()) {
                            map.remove(entry.key)
                            continue
                        }
                        map.put(entry.key, saved)
                    }
                }

                // Returns null instead of an empty map, so nothing at all is saved when no entry
                // has data.
                if (map.isEmpty()) null else map
            }
            else -> data
        }
    }

    public companion object {
        public val PASS_THROUGH: SaverScope.(Any?) -> Any? = MapSaverFactory(type = 1)
        public val MAP_SAVER: SaverScope.(SavedState) -> Any? = MapSaverFactory(type = 0)
    }
}
