/*
 * Draws a 24 dp filled Material icon for a navigation tab, chosen by kind: 0 is Home, 1 is
 * Download, and any other value is Settings. Each icon is passed with a matching label string. The
 * companion holds one instance for each icon.
 */
package app.nav

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import material.IconViews
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings

class TabLabelLambda(
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed: Int) {
        // The group is skipped, and no icon is emitted, only when the changed value masked with
        // 0xb equals 0x2 and the composer reports it is skipping. Otherwise the icon is drawn even
        // if nothing changed.
        if ((changed and 0xb) == 0x2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // All other arguments are the same for the three icons; only the vector and the label
        // string differ.
        when (kind) {
            0 -> IconViews.icon(
                Icons.Filled.Home,
                "Home",
                Modifier.size(24.dp),
                0L,
                composer,
                432,
                8
            )
            1 -> IconViews.icon(
                Icons.Filled.Download,
                "Downloads",
                Modifier.size(24.dp),
                0L,
                composer,
                432,
                8
            )
            else -> IconViews.icon(
                Icons.Filled.Settings,
                "Settings",
                Modifier.size(24.dp),
                0L,
                composer,
                432,
                8
            )
        }
    }

    /**
     * HOME, DOWNLOADS and SETTINGS hold kinds 0, 1 and 2; kind 2 reaches the else branch.
     */
    companion object {
        val HOME = TabLabelLambda(0)
        val DOWNLOADS = TabLabelLambda(1)
        val SETTINGS = TabLabelLambda(2)
    }
}
