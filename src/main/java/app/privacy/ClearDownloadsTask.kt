/*
 * Deletes the files in the HeyFilesDownloads folder under both the app-private and the public
 * external Downloads directory, then empties the download table, all in one suspending call.
 */
package app.privacy

import android.content.Context
import android.os.Environment
import java.io.File

class ClearDownloadsTask(private val context: Context, private val repository: RepositoryHolder) {
    suspend operator fun invoke() {
        // Remove files from app-private external Downloads/HeyFilesDownloads
        val privateDir = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "HeyFilesDownloads")
        // listFiles returns null if the folder cannot be read, and the safe call then skips it.
        // Only direct children are deleted, failed deletes are ignored, and non-empty subfolders
        // stay.
        privateDir.mkdirs()
        privateDir.listFiles()?.forEach { it.delete() }

        // Remove files from public external Downloads/HeyFilesDownloads
        val publicDir =
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "HeyFilesDownloads"
            )
        publicDir.mkdirs()
        publicDir.listFiles()?.forEach { it.delete() }

        // Clear Room entries
        val dao = repository.database.getDownloadDao()
        dao.deleteAll()
    }
}
