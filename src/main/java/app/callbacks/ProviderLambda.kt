/*
 * Reads source.value on every call, so each call sees the current value, and converts it by kind:
 * kind 0 and any unknown kind wrap a list-building lambda in LazyListIntervalContent, kind 1 runs
 * a stored provider factory, kinds 2 to 5 cast the value, and kind 6 filters navigation entries.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.callbacks

import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

/**
 * No-argument providers that read a state and adapt its value, selected by a kind tag.
 */
class ProviderLambda(
    @JvmField val source: State<*>,
    @JvmField val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> LazyListIntervalContent(source.value as LazyListScope.() -> Unit)
        1 -> (source.value as () -> LazyLayoutItemProvider).invoke()
        2 -> source.value as Boolean
        3 -> source.value as Offset
        4 -> {
            val targetValue by source
            targetValue as Offset
        }
        5 -> source.value as Float
        // Keeps only entries whose destination's navigator name is composable, in their original
        // order.
        6 -> (source.value as List<NavBackStackEntry>).filter { it.destination.navigatorName == "composable" }
        else -> LazyListIntervalContent(source.value as LazyListScope.() -> Unit)
    }
}
