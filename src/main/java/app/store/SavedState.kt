package app.store

/**
 * Stands in for runtime-saveable's private SaveableStateHolderImpl: the saved states by key, one
 * registry per live key, and the parent registry that decides what can be saved.
 */
class SavedState(savedStates: Map<String, Any?>) {
    val savedStates: MutableMap<String, Any?> = savedStates.toMutableMap()
    val entries: MutableMap<String, Entry> = mutableMapOf()
    var validator: SaveableRegistry? = null

    /** The registry of [key], restored from its saved state and checked by [SaveableCheck]. */
    inner class Entry(val key: String) {
        var shouldSave = true

        @Suppress("UNCHECKED_CAST")
        val registry: SaveableRegistry = androidx.compose.runtime.saveable.SaveableStateRegistry(
            savedStates[key] as Map<String, List<Any?>>?,
            SaveableCheck(this@SavedState),
        )
    }
}
