package callbacks

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import com.google.gson.internal.p_2
import runtime.updateChangedFlags

/** Restart block of the empty downloads state `p_2.EmptyDownloadsState` (kind 11): re-invokes it with its arguments. */
class RestartLambdas(
    private val changed: Int,
    private val kind: Int,
    private val focusRequester: FocusRequester,
    private val onGoHome: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        p_2.EmptyDownloadsState(focusRequester, onGoHome, composer, updateChangedFlags(changed or 1))
    }
}
