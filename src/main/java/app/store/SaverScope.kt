package app.store

import androidx.compose.runtime.saveable.SaveableStateRegistry

/**
 * Stands in for runtime-saveable's internal SaveableHolder: the value of one saveable slot, the saver
 * and registry it is saved with, and its registration in that registry.
 */
class SaverScope(
    var saver: Serializer,
    var registry: SaveableRegistry?,
    var key: String,
    var value: Any?,
    var args: Array<Any?>,
) {
    var handle: Handle? = null

    /** Registers this slot's value provider under [key]; with no registry nothing is registered. */
    fun register() {
        val registry = registry
        require(handle == null) { "entry($handle) is not null" }
        if (registry != null) {
            val provider = StateRestorer(this)
            val saved = provider()
            require(registry.canBeSaved(saved)) { "$saved cannot be saved using the current SaveableStateRegistry." }
            handle = Handle(registry.registerProvider(key, provider))
        }
    }

    /** One registration; [release] takes the provider out of the registry. */
    class Handle(private val entry: SaveableStateRegistry.Entry) {
        fun release() = entry.unregister()
    }
}
