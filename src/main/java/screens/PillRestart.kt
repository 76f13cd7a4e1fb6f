package screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.gson.internal.p_2
import graphics.Color
import runtime.updateChangedFlags

/** Restart block of the pill button `p_2.PillButton`: re-invokes it with its arguments and defaults mask. */
class PillRestart(
    private val label: String,
    private val color: Color?,
    private val textColor: Long,
    private val modifier: Modifier?,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        p_2.PillButton(label, color, textColor, modifier, onClick, composer, updateChangedFlags(changed or 1), defaults)
    }
}
