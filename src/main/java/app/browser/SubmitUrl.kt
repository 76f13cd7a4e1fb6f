package app.browser

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.repository.DownloadRepository
import com.heyfiles.service.DownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The home screen's submit button: queues the typed address as a download and asks the download
 * service to start it. An empty field does nothing.
 */
fun submitUrl(scope: CoroutineScope, context: Context, repository: DownloadRepository, url: MutableState<String>) {
    val address = url.value.trim()
    if (address.isEmpty()) return
    scope.launch {
        // The repository names the file when no name is given.
        val id = repository.enqueue(address, null, context)
        val intent = Intent(context, DownloadService::class.java).apply {
            action = "start_download"
            putExtra("download_id", id)
        }
        context.startService(intent)
    }
}
