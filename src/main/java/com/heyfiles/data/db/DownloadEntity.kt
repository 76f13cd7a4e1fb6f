package com.heyfiles.data.db

import app.dao.DownloadStatus

/** One row of the `downloads` table; an id of 0 asks the insert for a generated id. */
data class DownloadEntity(
    @JvmField val id: Long,
    @JvmField val url: String,
    @JvmField val filename: String,
    @JvmField val filepath: String,
    @JvmField val status: DownloadStatus,
    @JvmField val totalBytes: Long,
    @JvmField val downloadedBytes: Long,
    @JvmField val speedBytesPerSec: Long,
    @JvmField val createdAt: Long,
    @JvmField val completedAt: Long?,
) {
    /** The same field as [filename], under the name some screens read. */
    val fileName: String
        get() = filename
}
