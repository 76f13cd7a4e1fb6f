/*
 * Lets compiled-form code that holds the composer draw a Material 3 icon: emit runs the composable
 * Icon with that composer, and bits of the defaults mask pick the default modifier and tint.
 */
package material

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import composeutil.emit

/** Material 3 `Icon(imageVector, contentDescription, modifier, tint)`; bits 4 and 8 of [defaults] default modifier and tint. */
object IconViews {
    @JvmStatic
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        emit(composer) {
            // A modifier comes from bit 4 or a null argument, a tint from bit 8
            // (LocalContentColor) or else the packed Long; defaults = 12 takes both defaults.
            Icon(
                imageVector, contentDescription,
                if ((defaults and 4) != 0 || modifier == null) Modifier else modifier,
                if ((defaults and 8) != 0) LocalContentColor.current else Color(tint.toULong()),
            )
        }
    }
}
