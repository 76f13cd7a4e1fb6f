/*
 * Holds the downloads screen's two lists, each filtered from the same repository flow, plus the
 * actions a row's buttons trigger. Pause, resume, redownload and delete launch repository calls in
 * viewModelScope. Cancel sends an intent to the download service. Install and share start an
 * activity for a content URI built by fileUri.
 */
package app.download2

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dao.DownloadStatus
import app.repository.DownloadRepository
import com.heyfiles.data.db.DownloadEntity
import com.heyfiles.service.DownloadService
import java.io.File
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The downloads screen's state and row actions. Both lists follow the downloads table: rows still
 * queued, downloading or paused are active, every other row is completed.
 */
class DownloadsViewModel(private val repository: DownloadRepository) : ViewModel() {
    /**
     * Eagerly starts collecting at construction and keeps going for the life of viewModelScope;
     * until the first emission the list is empty.
     */
    val activeDownloads: StateFlow<List<DownloadEntity>> = repository.downloads
        .map { rows -> rows.filter { it.status in ACTIVE } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * This is the complement of the ACTIVE filter, so FAILED rows show here alongside COMPLETED
     * ones.
     */
    val completedDownloads: StateFlow<List<DownloadEntity>> = repository.downloads
        .map { rows -> rows.filter { it.status !in ACTIVE } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun pause(entity: DownloadEntity) {
        viewModelScope.launch { repository.pause(entity.id) }
    }

    fun resume(entity: DownloadEntity) {
        viewModelScope.launch { repository.resume(entity) }
    }

    /** Has the service stop the download. */
    fun cancel(context: Context, entity: DownloadEntity) {
        val intent = Intent(context, DownloadService::class.java).apply {
            action = "cancel_download"
            putExtra("download_id", entity.id)
        }
        context.startService(intent)
    }

    /** Queues the same URL again and starts it. */
    fun redownload(entity: DownloadEntity) {
        viewModelScope.launch { repository.redownload(entity) }
    }

    /** Removes the file and the row. */
    fun deleteDownload(context: Context, entity: DownloadEntity) {
        viewModelScope.launch { repository.delete(entity) }
    }

    /** Opens the package installer for the file. */
    fun install(context: Context, entity: DownloadEntity) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(fileUri(context, entity), "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // NEW_TASK is needed because the context may not be an Activity, and starting an
            // activity from a non-activity context requires it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** Sends the file to another app. */
    fun share(context: Context, entity: DownloadEntity) {
        val uri = fileUri(context, entity)
        val intent = Intent(Intent.ACTION_SEND).apply {
            // When the resolver knows no type for the URI, the wildcard type still lets any
            // receiving app match.
            type = context.contentResolver.getType(uri) ?: "*/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Install and share both build their URI here, and getUriForFile throws for a file outside the
     * provider's configured paths, so both actions fail before any activity starts.
     */
    private fun fileUri(context: Context, entity: DownloadEntity) =
        FileProvider.getUriForFile(context, "com.heyfiles.fileprovider", File(entity.filepath))

    private companion object {
        // Both lists test membership in this one set, so adding a status here moves its rows from
        // the completed list to the active one.
        val ACTIVE = setOf(DownloadStatus.QUEUED, DownloadStatus.DOWNLOADING, DownloadStatus.PAUSED)
    }
}
