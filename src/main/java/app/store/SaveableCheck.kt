/*
 * Asks the state's validator whether a value can be saved, and accepts any value when no validator
 * is set.
 */
package app.store

public class SaveableCheck(
    public val state: SavedState
) : (Any?) -> Boolean {
    public override operator fun invoke(value: Any?): Boolean {
        return state.validator?.canBeSaved(value) ?: true
    }
}
