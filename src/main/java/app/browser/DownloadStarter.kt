/*
 * Starts a download by handing the entity's id to the download DAO of the repository's database.
 */
package app.browser

import app.repository.DownloadRepository
import com.heyfiles.data.db.DownloadEntity

suspend fun DownloadStarter(repository: DownloadRepository, entity: DownloadEntity) {
    repository.database.downloadDao().startDownload(entity.id)
}
