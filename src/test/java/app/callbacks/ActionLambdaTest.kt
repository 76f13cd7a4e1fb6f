/*
 * Checks two forms of ActionLambda. Built with 5, it reads a download entity and keeps the sheet
 * open and the id set only while the status is DOWNLOADING or QUEUED; otherwise, or when the
 * entity is null, it clears both. Built with 6, it starts DownloadService with the cancel_download
 * action and the id, then closes the dialog.
 */
package app.callbacks

import androidx.compose.runtime.mutableStateOf
import org.robolectric.RuntimeEnvironment
import app.dao.DownloadStatus
import com.heyfiles.data.db.DownloadEntity
import com.heyfiles.service.DownloadService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActionLambdaTest {
    /**
     * Drains work still queued on the main looper after each test, so it does not run during the
     * next one.
     */
    @org.junit.After fun settle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    private fun entity(status: DownloadStatus) =
        DownloadEntity(7, "http://127.0.0.1/a.apk", "a.apk", "/tmp/a.apk", status, 10, 5, 0, 0, null)

    @Test
    fun sheetResetsOnlyWhenDownloadIsNoLongerActive() {
        // Every status is tried, and the expected values are derived from each status, so a new
        // enum entry is covered as well.
        for (status in DownloadStatus.values()) {
            val sheet = mutableStateOf(true)
            val id = mutableStateOf<Long?>(7L)
            ActionLambda(mutableStateOf(entity(status)), sheet, id, 5).invoke()
            val active = status == DownloadStatus.DOWNLOADING || status == DownloadStatus.QUEUED
            assertEquals(status.name, active, sheet.value)
            assertEquals(status.name, if (active) 7L else null, id.value)
        }
        val sheet = mutableStateOf(true)
        val id = mutableStateOf<Long?>(7L)
        ActionLambda(mutableStateOf<DownloadEntity?>(null), sheet, id, 5).invoke()
        assertEquals(false, sheet.value)
        assertNull(id.value)
    }

    @Test
    fun cancelStartsTheServiceWithTheDownloadIdAndClosesTheDialog() {
        val app = RuntimeEnvironment.getApplication()
        val dialog = mutableStateOf(true)
        ActionLambda(app, mutableStateOf<Long?>(42L), dialog, 6).invoke()
        val intent = shadowOf(app).nextStartedService
        assertEquals(DownloadService::class.java.name, intent.component?.className)
        assertEquals("cancel_download", intent.action)
        assertEquals(42L, intent.getLongExtra("download_id", -1L))
        assertFalse(dialog.value)
    }
}
