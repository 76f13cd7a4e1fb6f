package app.nav

import androidx.compose.runtime.Composer
import runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

class ComposableWrapper(
    private val navHost: NavController,
    private val theme: Modifier,
    private val flagsA: Int,
    private val flagsB: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Re-invokes AppShell for kind 0 and Sidebar otherwise, with the same arguments.
     * flagsA gains the force bit, and flagsB is passed as is.
     */
    override operator fun invoke(composer: Composer, unused: Int) {
        when (kind) {
            0 -> {
                SidebarKt.AppShell(
                    navHost,
                    theme,
                    composer,
                    updateChangedFlags(flagsA or 1),
                    flagsB
                )
            }
            else -> {
                SidebarKt.Sidebar(
                    navHost,
                    theme,
                    composer,
                    updateChangedFlags(flagsA or 1),
                    flagsB
                )
            }
        }
    }
}
