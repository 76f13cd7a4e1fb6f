/*
 * Copies the new saver, value and arguments into the holder. It re-registers the holder only when
 * it was already registered and its registry or key has changed.
 */
package app.store

public class StateUpdater(
    public val holder: SaverScope,
    public val serializer: Serializer,
    public val registry: SaveableRegistry?,
    public val key: String,
    public val value: Any?,
    public val args: Array<Any?>,
) : () -> Unit {
    public override operator fun invoke() {
        var needRegister = false

        if (holder.registry !== registry) {
            holder.registry = registry
            needRegister = true
        }
        // The key is compared with equals and the registry by identity, so an equal key alone
        // never triggers re-registration.
        if (!holder.key.equals(key)) {
            holder.key = key
            needRegister = true
        }

        holder.saver = serializer
        holder.value = value
        holder.args = args

        // A changed registry or key needs a fresh registration
        if (holder.handle != null && needRegister) {
            // The old handle is released before registering again, so the old registration does
            // not remain alongside the new one.
            holder.handle?.release()
            holder.handle = null
            holder.register()
        }
    }
}
