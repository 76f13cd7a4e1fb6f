package app.nav

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester

object ContentHost {
    @JvmField var homeNavFocus: FocusRequester? = null
    @JvmField var downloadsNavFocus: FocusRequester? = null
    @JvmField var settingsNavFocus: FocusRequester? = null

    @JvmField val homeContentFocus: MutableState<FocusRequester?> = mutableStateOf(null)
    @JvmField val downloadsContentFocus: MutableState<FocusRequester?> = mutableStateOf(null)
    @JvmField val settingsContentFocus: MutableState<FocusRequester?> = mutableStateOf(null)
}
