/*
 * Composes the settings screen in two tests. The first seeds a recent URL, a completed download
 * row and a file in each of two HeyFilesDownloads directories. It checks that history survives the
 * first click and is cleared by CLEAR HISTORY, and that CLEAR DOWNLOADS empties the table and both
 * directories. The second sets the UI mode to television, focuses the registered first button and
 * checks that DPAD down and up move focus between the two buttons, stopping at the last.
 */
package app.common

import android.app.UiModeManager
import android.content.res.Configuration
import android.os.Environment
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.dao.DownloadStatus
import app.nav.ContentHost
import app.repository.DownloadRepository
import com.heyfiles.data.db.DownloadEntity
import com.heyfiles.data.db.RecentUrlEntity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @Test
    fun clearsHistoryAndDownloadsAfterTheirPrompts() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val db = DownloadRepository.get(activity).database
        val dirs = listOf(
            File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "HeyFilesDownloads"),
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "HeyFilesDownloads"),
        )
        // Files are placed in both the app-specific and the public Downloads directory, because
        // clearing is expected to empty both.
        dirs.forEach { it.mkdirs(); File(it, "a.apk").writeText("x") }
        runBlocking(Dispatchers.IO) {
            db.getRecentUrlDao().insert(RecentUrlEntity(0, "http://127.0.0.1/", "t", 1))
            // The row's path points at the app-specific file; no row refers to the public file.
            db.downloadDao().insert(DownloadEntity(0, "http://127.0.0.1/a.apk", "a.apk", File(dirs[0], "a.apk").path, DownloadStatus.COMPLETED, 1, 1, 0, 1, 2))
        }

        activity.setContent { Screens.SettingsScreen() }
        idle()
        val root = activity.window.decorView
        assertTrue(ScreenTestUtil.texts(root).containsAll(listOf("Privacy & Data", "Clear Browsing History", "Clear All Downloads")))

        click(root, "Clear Browsing History")
        // Still 1: the first click only opens the prompt.
        assertEquals(1, runBlocking(Dispatchers.IO) { db.getRecentUrlDao().getAll().first() }.size)
        click(root, "CLEAR HISTORY")
        assertEquals(0, runBlocking(Dispatchers.IO) { db.getRecentUrlDao().getAll().first() }.size)

        click(root, "Clear All Downloads")
        click(root, "CLEAR DOWNLOADS")
        assertEquals(0, runBlocking(Dispatchers.IO) { db.downloadDao().getAll().first() }.size)
        dirs.forEach { assertEquals(0, it.listFiles()!!.size) }
    }

    @Test
    fun onTvTheFirstButtonIsRegisteredAndTheDpadMovesDownAndUp() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Television mode is set before setContent, so the screen composes in that mode.
        shadowOf(activity.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        activity.setContent { Screens.SettingsScreen() }
        idle()
        val root = activity.window.decorView
        // settingsContentFocus holds the requester that the screen registered for its first
        // button.
        ContentHost.settingsContentFocus.value!!.requestFocus()
        idle()
        val seen = listOf(focused(root)) + listOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP).map {
            root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
            root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
            idle()
            focused(root)
        }
        // The second DOWN stays on the last button, so focus does not wrap around.
        assertEquals(listOf("Clear Browsing History", "Clear All Downloads", "Clear All Downloads", "Clear Browsing History"), seen)
    }

    private fun focused(v: View): String {
        fun texts(n: SemanticsNode): List<String> = (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
        // single fails unless exactly one node is focused; the texts of that node and its children
        // are joined to form its label.
        return texts(ScreenTestUtil.nodes(v).single { it.config.getOrNull(SemanticsProperties.Focused) == true }).joinToString()
    }

    /**
     * Five rounds of 200 ms looper time with 50 ms sleeps, 1 s of looper time in all, give work on
     * Dispatchers.IO time to come back.
     */
    private fun idle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }

    private fun click(v: View, text: String) {
        ScreenTestUtil.click(v, text)
        idle()
    }
}
