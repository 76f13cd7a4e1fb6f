/*
 * Wraps a saver that yields a list and checks each non-null item against the scope's registry. It
 * returns a copied ArrayList, or null when the list is empty.
 */
package app.store

public class ListSaver(
    public val inner: (SaverScope, Any?) -> Any?
) : (SaverScope, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(scope: SaverScope, value: Any?): Any? {
        val list = inner(scope, value) as List<Any?>

        for (i in list.indices) {
            val item = list[i]
            if (item != null) {
                val registry = scope.registry
                // With no registry every item passes; a single item that can't be saved makes
                // require throw IllegalArgumentException.
                require(registry == null || registry.canBeSaved(item)) { "item can't be saved" }
            }
        }

        return if (list.isEmpty()) {
            null
        } else {
            ArrayList(list)
        }
    }
}
