/*
 * Runs the whole browser screen in a ComponentActivity and follows one page through the WebView's
 * shadow. The finished page is stored in the recent-URL table, and the toolbar buttons reach the
 * WebView. A file link opens the download sheet, whose Download and Cancel buttons start
 * DownloadService, and a completed APK opens the installer through the FileProvider. waitFor idles
 * the looper until work on other dispatchers shows up.
 */
package app.common

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.browser.BrowserView
import app.dao.DownloadStatus
import app.repository.DownloadRepository
import com.heyfiles.data.db.DownloadEntity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserScreenTest {
    /**
     * Searches the view tree depth first and returns the first BrowserView found under the decor
     * view.
     */
    private fun find(v: View): BrowserView? =
        v as? BrowserView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    @Test
    fun pageHistoryNavigationAndTheDownloadSheet() {
        // Runs first, so the install URI checked below resolves against this test's files
        // directory.
        ScreenTestUtil.clearFileProviderRoots()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var backs = 0
        val page = "http://127.0.0.1:8000/page.html"
        // backs counts calls to the route's back callback; the other callback is a no-op.
        activity.setContent { Screens.BrowserScreen(page, { backs++ }, {}) }
        ScreenTestUtil.idle()
        val root = activity.window.decorView
        val app = shadowOf(activity.application)
        val repository = DownloadRepository.get(activity)
        val web = find(root)!!
        val shadow = shadowOf(web)
        assertEquals(page, shadow.lastLoadedUrl)

        // The finished page is recorded.
        shadow.webViewClient.onPageFinished(web, page)
        // The row is written off the main thread, so waitFor polls the DAO until a row with this
        // URL appears.
        ScreenTestUtil.waitFor { runBlocking { repository.database.getRecentUrlDao().getAll().first() }.firstOrNull { it.url == page } }

        // Back, forward and reload reach the WebView; back with no history leaves the route.
        shadow.pushEntryToHistory("http://127.0.0.1:8000/first.html")
        shadow.pushEntryToHistory(page)
        ScreenTestUtil.click(root, "←")
        ScreenTestUtil.click(root, "→")
        ScreenTestUtil.click(root, "↻")
        // With history pushed, back and forward go to the WebView, and the route's back callback
        // stays at 0.
        assertEquals(listOf(1, 1, 1, 0), listOf(shadow.goBackInvocations, shadow.goForwardInvocations, shadow.reloadInvocations, backs))
        shadow.setCanGoBack(false)
        ScreenTestUtil.click(root, "←")
        // Once canGoBack is false, ← calls the route's back callback instead of goBack.
        assertEquals(1, backs)

        // A page link loads; a file link opens the sheet instead.
        assertFalse(shadow.webViewClient.shouldOverrideUrlLoading(web, ScreenTestUtil.request("http://127.0.0.1:8000/next.html")))
        // The client takes the .apk link (returns true), and its file name appears in the sheet
        // after idling.
        assertTrue(shadow.webViewClient.shouldOverrideUrlLoading(web, ScreenTestUtil.request("http://127.0.0.1:8000/app.apk")))
        ScreenTestUtil.idle()
        assertTrue(ScreenTestUtil.texts(root).contains("app.apk"))

        ScreenTestUtil.click(root, "Download")
        // Download inserts a QUEUED row and starts DownloadService with that row's id; the test
        // reads the row back through observe.
        val start = ScreenTestUtil.waitFor { app.nextStartedService }
        assertEquals("start_download", start.action)
        val id = start.getLongExtra("download_id", -1)
        val dao = repository.database.downloadDao()
        val row = runBlocking { repository.observe(id).first() } as DownloadEntity
        assertEquals(listOf("http://127.0.0.1:8000/app.apk", "app.apk", DownloadStatus.QUEUED), listOf(row.url, row.filename, row.status))

        // Moving the row to DOWNLOADING from outside the screen is what makes the sheet show
        // Cancel.
        runBlocking(Dispatchers.IO) { dao.updateStatus(id, DownloadStatus.DOWNLOADING) }
        ScreenTestUtil.waitFor { ScreenTestUtil.texts(root).firstOrNull { it == "Cancel" } }
        ScreenTestUtil.click(root, "Cancel")
        val cancel = ScreenTestUtil.waitFor { app.nextStartedService }
        assertEquals(listOf("cancel_download", id), listOf(cancel.action, cancel.getLongExtra("download_id", -1)))
        ScreenTestUtil.idle()
        // Once the cancel intent is sent, Cancel is gone from the screen.
        assertFalse(ScreenTestUtil.texts(root).contains("Cancel"))

        // When the APK completes, the installer opens on it through the FileProvider.
        File(row.filepath).apply { parentFile!!.mkdirs(); writeText("apk") }
        runBlocking(Dispatchers.IO) { dao.updateStatus(id, DownloadStatus.COMPLETED) }
        val install = ScreenTestUtil.waitFor { app.nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The path maps files under HeyFilesDownloads to the downloads root of the
        // com.heyfiles.fileprovider authority.
        assertEquals("content://com.heyfiles.fileprovider/downloads/HeyFilesDownloads/app.apk", install.data.toString())
        // Offered again, the sheet shows the finished download; Install opens the installer again.
        shadow.webViewClient.shouldOverrideUrlLoading(web, ScreenTestUtil.request("http://127.0.0.1:8000/app.apk"))
        ScreenTestUtil.waitFor { ScreenTestUtil.texts(root).firstOrNull { it == "Install" } }
        ScreenTestUtil.click(root, "Install")
        // Install opens the same content URI as the automatic launch.
        assertEquals(install.data, ScreenTestUtil.waitFor { app.nextStartedActivity }.data)

        // A WebView download (with a Content-Disposition header) opens the sheet too.
        shadow.downloadListener.onDownloadStart("http://127.0.0.1:8000/files/report.pdf", "ua", "attachment; filename=\"report.pdf\"", "application/pdf", 10)
        ScreenTestUtil.idle()
        assertTrue(ScreenTestUtil.texts(root).contains("report.pdf"))
        // Back on the APK, the installer it has opened does not open again by itself.
        shadow.webViewClient.shouldOverrideUrlLoading(web, ScreenTestUtil.request("http://127.0.0.1:8000/app.apk"))
        // Forty rounds give 800 ms of looper time and as much wall time for any stray launch,
        // before asserting that none happened.
        repeat(40) { ScreenTestUtil.idle(20); Thread.sleep(20) }
        assertNull(app.nextStartedActivity)

        // A new window's first address loads in this WebView, through a popup WebView of its own.
        val transport = web.WebViewTransport()
        // onCreateWindow returns true and hands back a separate popup WebView through the
        // transport in the message.
        assertTrue(shadow.webChromeClient.onCreateWindow(web, false, true, Message.obtain(Handler(Looper.getMainLooper()), 0, transport)))
        assertNotSame(web, transport.webView)
        shadowOf(transport.webView).webViewClient.shouldOverrideUrlLoading(transport.webView, ScreenTestUtil.request("http://127.0.0.1:8000/new.html"))
        // The popup's first URL is loaded by the main WebView, not by the popup.
        assertEquals("http://127.0.0.1:8000/new.html", shadow.lastLoadedUrl)
    }
}
