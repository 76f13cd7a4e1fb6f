/*
 * Draws a 12 sp tab title whose text comes from kind. The title is bold only when route equals the
 * route key for that same kind.
 */
package app.nav

import androidx.compose.runtime.Composer
import app.material.TextStyles
import androidx.compose.ui.text.font.FontWeight
import uikit.TextUnitSpec

class TopBarTitleLambda(
    private val route: String,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed: Int) {
        // This is the same skip check as TabLabelLambda: the group is skipped only when both
        // conditions hold.
        if ((changed and 0xb) == 0x2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // For example, kind 1 with route "downloads" gives a bold "Downloads", and kind 1 with
        // route "home" gives normal weight. Any kind other than 0 or 1 maps to "Settings" and
        // "settings".
        TextStyles.text(
            when (kind) {
                0 -> "Home"
                1 -> "Downloads"
                else -> "Settings"
            },
            null,
            0L,
            TextUnitSpec.sp(12),
            null,
            if (route == when (kind) {
                    0 -> "home"
                    1 -> "downloads"
                    else -> "settings"
                }
            ) FontWeight.Bold else FontWeight.Normal,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            3078,
            0,
            0x1ffd6
        )
    }
}
