package app.nav

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import app.repository.DownloadRepository

/**
 * Where focus goes between the navigation bar and the screens, and the download calls of the
 * browser's sheet, which hand on to the one [DownloadRepository].
 */
object ContentHost {
    /** Requesters of the navigation items, set by the side bar. */
    @JvmField var homeNavFocus: FocusRequester? = null
    @JvmField var downloadsNavFocus: FocusRequester? = null
    @JvmField var settingsNavFocus: FocusRequester? = null

    /** First focusable of each screen, set by the screen on a TV; the side bar moves focus there. */
    @JvmField val homeContentFocus: MutableState<FocusRequester?> = mutableStateOf(null)
    @JvmField val downloadsContentFocus: MutableState<FocusRequester?> = mutableStateOf(null)
    @JvmField val settingsContentFocus: MutableState<FocusRequester?> = mutableStateOf(null)

    private var repository: DownloadRepository? = null

    /** Inserts a queued download row and returns its id. */
    suspend fun enqueue(url: String, filename: String?, context: Context): Long {
        val repository = DownloadRepository.get(context)
        this.repository = repository
        return repository.enqueue(url, filename, context)
    }

    /**
     * Called once the service has been asked to start the download that [enqueue] queued: the
     * download's address goes into the recent URLs, titled with the file's name.
     */
    suspend fun launchProgress(url: String, filename: String?) {
        checkNotNull(repository) { "launchProgress before enqueue" }.recordVisit(url, filename)
    }
}
