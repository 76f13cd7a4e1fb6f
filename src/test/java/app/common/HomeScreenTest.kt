/*
 * Composes the home screen and drives its URL field through semantics. With the field empty, Go
 * starts no service. The IME action hands the typed address to the open-browser callback. Go
 * queues the address as a download: it starts DownloadService with a new row's id, and that row
 * holds the URL's last segment as its file name and QUEUED as its status.
 */
package app.common

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import app.dao.DownloadStatus
import app.repository.DownloadRepository
import com.heyfiles.data.db.DownloadEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @Test
    fun goKeyOpensTheBrowserAndGoButtonQueuesTheAddress() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val opened = ArrayList<String>()
        activity.setContent { Screens.HomeScreen({ opened += it }, {}) }
        ScreenTestUtil.idle()
        val root = activity.window.decorView
        val app = shadowOf(activity.application)
        assertTrue(ScreenTestUtil.texts(root).contains("Enter URL or Code"))

        // An empty field: neither button does anything.
        ScreenTestUtil.click(root, "Go")
        assertNull(app.nextStartedService)

        val address = "http://127.0.0.1:8000/page.html"
        val field = ScreenTestUtil.type(root, address)
        // OnImeAction stands in for the keyboard's Go key; it opens the browser without queuing a
        // download.
        field.config[SemanticsActions.OnImeAction].action!!.invoke()
        assertEquals(listOf(address), opened)

        ScreenTestUtil.click(root, "Go")
        // The row is inserted off the main thread, so waitFor idles until the intent has been
        // started.
        val intent = ScreenTestUtil.waitFor { app.nextStartedService }
        assertEquals("start_download", intent.action)
        val row = runBlocking { DownloadRepository.get(activity).observe(intent.getLongExtra("download_id", -1)).first() } as DownloadEntity
        assertEquals(listOf(address, "page.html", DownloadStatus.QUEUED), listOf(row.url, row.filename, row.status))
    }
}
