package app.store

/**
 * Stands in for Compose's Saver as the holder uses it: [restore] turns the holder's current value into
 * what the registry stores, through the save lambda it wraps (a [ListSaver] or a [MapSaverFactory]).
 */
class Serializer(private val save: (SaverScope, Any?) -> Any?) {
    fun restore(scope: SaverScope, value: Any): Any? = save(scope, value)
}
