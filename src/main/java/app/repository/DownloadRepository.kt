package app.repository

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import app.browser.DownloadStarter
import app.dao.DownloadStatus
import com.heyfiles.data.db.AppDatabase
import com.heyfiles.data.db.DownloadEntity
import com.heyfiles.data.db.RecentUrlEntity
import com.heyfiles.service.DownloadService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * The one repository over [AppDatabase]: downloads and visited pages. One instance per process,
 * from [get].
 */
class DownloadRepository private constructor(context: Context) {
    private val appContext: Context = context.applicationContext
    val database: AppDatabase = AppDatabase.getInstance(appContext)

    /** Every download, newest first; the lists split it by status. */
    val downloads: Flow<List<DownloadEntity>>
        get() = database.downloadDao().getAll()

    /** One download as it changes; null once it is deleted. */
    fun observe(id: Long): Flow<DownloadEntity?> = database.downloadDao().observeById(id)

    /**
     * Adds a queued download of [url] into the app's Downloads/HeyFilesDownloads folder and
     * returns its id; without a [filename] the last part of the URL's path names the file.
     */
    suspend fun enqueue(url: String, filename: String?, context: Context): Long = withContext(Dispatchers.IO) {
        val name = filename?.takeIf { it.isNotBlank() }
            ?: Uri.parse(url).lastPathSegment?.takeIf { it.isNotBlank() }
            ?: "download"
        val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "HeyFilesDownloads")
        dir.mkdirs()
        val entity = DownloadEntity(
            0, url, name, File(dir, name).path, DownloadStatus.QUEUED, 0, 0, 0, System.currentTimeMillis(), null
        )
        database.downloadDao().insert(entity)
    }

    /** Records a visited page in the browsing history and returns its id. */
    suspend fun recordVisit(url: String, title: String?): Long = withContext(Dispatchers.IO) {
        database.getRecentUrlDao().insert(RecentUrlEntity(0, url, title, System.currentTimeMillis()))
    }

    /** Deletes the download's file and its row. */
    suspend fun delete(entity: DownloadEntity) = withContext(Dispatchers.IO) {
        File(entity.filepath).delete()
        database.downloadDao().deleteById(entity.id)
    }

    /** Pauses a running download; the service stops it and keeps the bytes it has. */
    suspend fun pause(id: Long) = withContext(Dispatchers.IO) {
        database.downloadDao().updateStatus(id, DownloadStatus.PAUSED)
    }

    /** Queues a paused download again and has the service continue it. */
    suspend fun resume(entity: DownloadEntity) {
        withContext(Dispatchers.IO) { DownloadStarter(this@DownloadRepository, entity) }
        startService(entity.id)
    }

    /** Replaces the download by a fresh one of the same URL and name, started at once; returns its id. */
    suspend fun redownload(entity: DownloadEntity): Long {
        delete(entity)
        val id = enqueue(entity.url, entity.filename, appContext)
        startService(id)
        return id
    }

    private fun startService(id: Long) {
        val intent = Intent(appContext, DownloadService::class.java).apply {
            action = "start_download"
            putExtra("download_id", id)
        }
        appContext.startService(intent)
    }

    companion object {
        @Volatile
        private var instance: DownloadRepository? = null

        @JvmStatic
        fun get(context: Context): DownloadRepository =
            instance?.takeIf { it.appContext === context.applicationContext }
                ?: synchronized(this) { DownloadRepository(context).also { instance = it } }
    }
}
