/*
 * Emits one of three fixed composables into the given composer, chosen by kind: 0 gives MainShell,
 * 1 gives Screens.SettingsScreen, and any other value gives p_2.UpdateInstalling. The flags field
 * and the Int argument are never read.
 */
package app.nav

import androidx.compose.runtime.Composer
import app.common.Screens
import com.google.gson.internal.MainShell
import com.google.gson.internal.p_2
import composeutil.emit

class RecomposeLambda(
    private val flags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, unused: Int) {
        when (kind) {
            0 -> {
                emit(composer) { MainShell() }
            }
            1 -> {
                emit(composer) { Screens.SettingsScreen() }
            }
            else -> {
                emit(composer) { p_2.UpdateInstalling() }
            }
        }
    }
}
