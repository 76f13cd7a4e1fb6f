package app.nav

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.common.EqualityUtils
import com.google.gson.internal.p_2

/**
 * Re-invokes one composable with its captured flags. Kind 0, kind 1 and any other kind each pick a
 * different target.
 */
class RecomposeLambda(
    private val flags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, unused: Int) {
        when (kind) {
            0 -> {
                p_2.b(
                    composer,
                    updateChangedFlags(flags or 0x1)
                )
            }
            1 -> {
                EqualityUtils.SettingsScreen(
                    composer,
                    updateChangedFlags(flags or 0x1)
                )
            }
            else -> {
                p_2.q(
                    composer,
                    updateChangedFlags(flags or 0x1)
                )
            }
        }
    }
}
