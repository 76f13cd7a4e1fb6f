package focusutil

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester

object FocusRequesters {
    /** A new requester, stored in the composer's current slot (the caller found the slot empty). */
    @JvmStatic
    fun create(composer: Composer): FocusRequester =
        FocusRequester().also { composer.updateRememberedValue(it) }
}
