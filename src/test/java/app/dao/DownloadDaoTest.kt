/*
 * Exercises the download and recent-URL DAOs on the database from AppDatabase.getInstance. The
 * first test takes a download row through insert, read, each column update, a copy-insert and both
 * deletes, then does the same round trip for recent URLs. The second test writes a row by raw SQL
 * with a status the DownloadStatus enum cannot map, and expects reading it to throw.
 */
package app.dao

import org.robolectric.RuntimeEnvironment
import com.heyfiles.data.db.AppDatabase
import com.heyfiles.data.db.DownloadEntity
import com.heyfiles.data.db.RecentUrlEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadDaoTest {
    private val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun downloadRowsAndRecentUrls() = runBlocking(Dispatchers.IO) {
        val dao = db.downloadDao()
        // Clearing first lets the getAll check below expect exactly the one inserted row.
        dao.deleteAll()
        // Id 0 leaves the key to the database, and the next assertion expects a positive generated
        // id back.
        val id = dao.insert(DownloadEntity(0, "http://h/f.zip", "f.zip", "/x/f.zip", DownloadStatus.QUEUED, 0, 0, 0, 5, null))
        assertTrue(id > 0)
        val row = dao.getById(id) as DownloadEntity
        assertEquals(id, row.id)
        assertNull(row.completedAt)
        // getAll is a Flow; first() takes its current emission and stops collecting.
        assertEquals(listOf(row), dao.getAll().first())

        // Each call sets different columns, so all four values survive: DOWNLOADING, 40 bytes
        // downloaded at 7 per second, a total of 100, and completion at 99.
        dao.updateStatus(id, DownloadStatus.DOWNLOADING)
        dao.updateProgress(id, 40, 7)
        dao.update(id, 100)
        dao.updateCompletedAt(id, 99)
        val updated = dao.getById(id) as DownloadEntity
        assertEquals(listOf(DownloadStatus.DOWNLOADING, 40L, 7L, 100L, 99L),
            listOf(updated.status, updated.downloadedBytes, updated.speedBytesPerSec, updated.totalBytes, updated.completedAt))

        // copy(id = 0) stores the same data under a new key, so deleting the first id must leave
        // only this row.
        val other = dao.insert(row.copy(id = 0))
        dao.deleteById(id)
        assertEquals(listOf(other), dao.getAll().first().map { it.id })
        dao.deleteAll()
        assertEquals(emptyList<DownloadEntity>(), dao.getAll().first())

        val recent = db.getRecentUrlDao()
        val first = recent.insert(RecentUrlEntity(0, "http://a/", null, 1))
        val second = recent.insert(RecentUrlEntity(0, "http://b/", "B", 2))
        // The later insert, which also has the larger last field (2 against 1), comes back first.
        assertEquals(listOf(RecentUrlEntity(second, "http://b/", "B", 2), RecentUrlEntity(first, "http://a/", null, 1)), recent.getAll().first())
        recent.deleteById(second)
        assertEquals(listOf(first), recent.getAll().first().map { it.id })
        recent.deleteAll()
        assertEquals(0, recent.getAll().first().size)
    }

    @Test
    fun unknownStatusNameFailsTheRead() = runBlocking(Dispatchers.IO) {
        // Raw SQL skips the entity's conversion, so the status column can hold a name
        // DownloadStatus has no constant for.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO downloads (url, filename, filepath, status, totalBytes, downloadedBytes, speedBytesPerSec, createdAt) VALUES (?, ?, ?, ?, 0, 0, 0, 0)",
            arrayOf("http://h/g", "g", "/x/g", "CANCELLED")
        )
        // The bad name only fails when the row is read, and it must fail as an
        // IllegalArgumentException; a successful read fails the test.
        try {
            db.downloadDao().getAll().first()
            fail("read of an unknown status succeeded")
        } catch (e: IllegalArgumentException) {
        }
        // Removes the unreadable row so that later reads of the table do not throw.
        db.downloadDao().deleteAll()
    }
}
