/*
 * Opens the system package installer for a finished download. When the status turns completed and
 * the shared flag is still false, it waits briefly and turns the entity's stored path into a
 * content URI. It then starts a view intent for that URI and sets the flag.
 */
package app.browser

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import app.dao.DownloadStatus
import com.heyfiles.data.db.DownloadEntity
import java.io.File

/**
 * Opens the package installer for the downloaded file once a download has completed, and marks
 * it opened so that a return to composition does not open it again.
 */
@Composable
fun ApkInstallLauncher(
    downloadStatus: DownloadStatus?,
    context: Context,
    alreadyInstalled: MutableState<Boolean>,
    downloadState: androidx.compose.runtime.State<DownloadEntity?>
) {
    // The effect is keyed on the status alone, so it restarts whenever the status changes, and a
    // pending delay from the previous key is cancelled.
    LaunchedEffect(downloadStatus) {
        if (downloadStatus == DownloadStatus.COMPLETED && !alreadyInstalled.value) {
            kotlinx.coroutines.delay(500)
            downloadState.value?.filepath?.let { filepath ->
                val file = File(filepath)
                // If the file is missing, the flag stays false and nothing is launched, so a later
                // status change can try again.
                if (file.exists()) {
                    val uri = FileProvider.getUriForFile(
                        context,
                        "com.heyfiles.fileprovider",
                        file
                    )
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(uri, "application/vnd.android.package-archive")
                        // Without the read grant, the installer activity could not open the
                        // content URI.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                    alreadyInstalled.value = true
                }
            }
        }
    }
}
