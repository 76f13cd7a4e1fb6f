/*
 * Resolves a Material 3 NavigationBar's parameters from a bitmask for callers that pass every
 * argument by position. A set bit in defaults replaces the matching argument with the
 * NavigationBarDefaults value, and a clear bit keeps what was passed. The default content colour
 * is derived from whichever container colour wins, so the container is resolved first.
 */
package material

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import composeutil.emit

/** Material 3 `NavigationBar`; Java passes the colours packed. Bits of [defaults] leave parameters at their defaults. */
object NavigationBars {
    @JvmStatic
    @JvmName("navigationBar")
    fun navigationBar(
        modifier: Modifier, containerColor: Color, contentColor: Color, tonalElevation: Dp, windowInsets: WindowInsets?,
        content: @Composable RowScope.() -> Unit, composer: Composer, changed: Int, defaults: Int,
    ) {
        // A clear bit means the argument was supplied. For example, defaults = 6 (bits 1 and 2)
        // makes both colours fall back.
        fun given(bit: Int) = (defaults and (1 shl bit)) == 0
        emit(composer) {
            // Window insets also fall back when passed as null, even with bit 4 clear.
            val container = if (given(1)) containerColor else NavigationBarDefaults.containerColor
            NavigationBar(
                modifier = modifier,
                containerColor = container,
                contentColor = if (given(2)) contentColor else MaterialTheme.colorScheme.contentColorFor(container),
                tonalElevation = if (given(3)) tonalElevation else NavigationBarDefaults.Elevation,
                windowInsets = if (given(4) && windowInsets != null) windowInsets else NavigationBarDefaults.windowInsets,
                content = content,
            )
        }
    }
}
