/*
 * Restores the holder's current value through its saver, and throws IllegalArgumentException while
 * that value is still null.
 */
package app.store

public class StateRestorer(
    public val holder: SaverScope
) : () -> Any? {
    public override operator fun invoke(): Any? {
        val saver = holder.saver
        val value = requireNotNull(holder.value) {
            "Value should be initialized"
        }

        return saver.restore(holder, value)
    }
}
