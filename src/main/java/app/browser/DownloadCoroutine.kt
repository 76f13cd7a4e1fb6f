/*
 * Enqueues a download with the content host, publishes its id and switches the flags from loading
 * to downloading in Compose state. It then hands the id to DownloadService and starts progress
 * tracking for the same url and filename.
 */
package app.browser

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.heyfiles.service.DownloadService
import app.nav.ContentHost

public suspend fun downloadCoroutine(
    content: ContentHost,
    request: DownloadInfo,
    context: Context,
    downloadId: MutableState<Long?>,
    isLoading: MutableState<Boolean>,
    isDownloading: MutableState<Boolean>,
) {
    val id = content.enqueue(
        url = request.url,
        filename = request.filename,
        context = context
    )

    // The id is stored before the service is started, so the UI already holds the id that the
    // service is told about.
    downloadId.value = id
    isLoading.value = false
    isDownloading.value = true

    val intent = Intent(context, DownloadService::class.java).apply {
        action = "start_download"
        putExtra("download_id", id)
    }

    context.startService(intent)

    content.launchProgress(request.url, request.filename)
}
