package app.focus

import androidx.compose.ui.focus.FocusRequester

/**
 * The navigation item of the screen last chosen from the bar (set by navigation.NavRouteAction);
 * null on a phone, where the bar items register no requesters.
 */
object FocusMemory {
    @JvmField
    var savedRequester: FocusRequester? = null
}
