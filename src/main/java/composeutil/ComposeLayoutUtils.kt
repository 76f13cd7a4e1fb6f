package composeutil

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import app.ui.compose.StateLambda
import composable.ComposableContent

/**
 * The steps of the inline `Layout`/`Box`/`Row`/`Column` emission that the compiled-form code calls
 * as outlines, each under the names the callers use.
 */
object ComposeLayoutUtils {
    /** Writes the compound key hash into the node: `set(hash, SetCompositeKeyHash)` after its check. */
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, value: Int, setter: node.NodeSetter) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }

    /** Materializes the node's modifier, then opens the content group [key]. */
    @JvmStatic
    fun startContent(changed: Int, content: ComposableContent, updater: runtime.SkippableUpdater, composer: Composer, key: Int) {
        content.materializer.invoke(SkippableUpdater(updater.composer), composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** Closes a layout: four ends, each a node end when its flag is true, else a group end. */
    @JvmStatic
    fun endNodes(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        if (first) composer.endNode() else composer.endReplaceableGroup()
        if (second) composer.endNode() else composer.endReplaceableGroup()
        if (third) composer.endNode() else composer.endReplaceableGroup()
        if (fourth) composer.endNode() else composer.endReplaceableGroup()
    }

    /** Ends the current group, opens group [key] and returns its remembered value. */
    @JvmStatic
    fun nextSlot(composer: Composer, isNode: Boolean, key: Int): Any? {
        if (isNode) composer.endNode() else composer.endReplaceableGroup()
        composer.startReplaceableGroup(key)
        return composer.rememberedValue()
    }

    /** Remembers a [StateLambda] of [kind] over [state] in the current slot and returns it. */
    @JvmStatic
    fun stateCallback(state: MutableState<*>, kind: Int, composer: Composer): Function1<Any?, Any?> {
        @Suppress("UNCHECKED_CAST")
        val callback = StateLambda(state as MutableState<Any?>, kind)
        composer.updateRememberedValue(callback)
        return callback
    }

    /** `with(scope) { modifier.weight(1f) }`. */
    @JvmStatic
    fun weight(scope: Any, modifier: Modifier): Modifier = when (scope) {
        is RowScope -> with(scope) { modifier.weight(1f) }
        else -> with(scope as ColumnScope) { modifier.weight(1f) }
    }
}
