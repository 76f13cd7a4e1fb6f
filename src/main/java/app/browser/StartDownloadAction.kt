/*
 * A click handler that launches downloadCoroutine in the given scope with its stored host, request
 * and state holders, then clears the starting flag.
 */
package app.browser

import android.content.Context
import androidx.compose.runtime.MutableState
import app.nav.ContentHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class StartDownloadAction public constructor(
    private val scope: CoroutineScope,
    private val repository: ContentHost,
    private val request: DownloadInfo,
    private val context: Context,
    private val downloadId: MutableState<Long?>,
    private val isLoading: MutableState<Boolean>,
    private val isDownloading: MutableState<Boolean>,
    private val isStarting: MutableState<Boolean>,
) : () -> Unit {
    public override operator fun invoke() {
        scope.launch {
            downloadCoroutine(
                content = repository,
                request = request,
                context = context,
                downloadId = downloadId,
                isLoading = isLoading,
                isDownloading = isDownloading
            )
        }

        // This runs as soon as launch returns, without waiting for the coroutine to finish. The
        // starting flag can therefore be cleared while enqueueing is still pending; isDownloading
        // is set later, by the coroutine.
        isStarting.value = false
    }
}
