package actions

import androidx.compose.runtime.Composer
import app.update.UpdateInfo
import com.google.gson.internal.p_2
import runtime.updateChangedFlags

/** Restart block of the update prompt `p_2.UpdatePrompt` (kind 9): re-invokes it with its arguments. */
class ComposableRestarter(
    private val updateInfo: UpdateInfo,
    private val onUpdate: () -> Any?,
    private val onDismiss: () -> Any?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        p_2.UpdatePrompt(updateInfo, onUpdate, onDismiss, composer, updateChangedFlags(changed or 1))
    }
}
