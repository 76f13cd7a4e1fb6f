package app.browser

import androidx.compose.runtime.MutableState

/**
 * The download sheet's start button: clears the previous download id and raises the loading and
 * starting flags; the browser screen answers the starting flag with [StartDownloadAction].
 */
@Suppress("UNCHECKED_CAST")
fun onDialogButtonClick(
    downloadId: MutableState<*>,
    isLoading: MutableState<*>,
    isDownloading: MutableState<*>,
    isStarting: MutableState<*>
) {
    (downloadId as MutableState<Long?>).value = null
    (isDownloading as MutableState<Boolean>).value = false
    (isLoading as MutableState<Boolean>).value = true
    (isStarting as MutableState<Boolean>).value = true
}
