/*
 * Drives the downloads screen the way a user reaches it. The test seeds an active row and a
 * completed row straight into the repository's database, then opens Downloads. It then clicks,
 * focuses and samples pixels of the Compose tree to check labels, focus colours, pause and resume,
 * install, share and delete. Each action is confirmed in the table, through rows() on
 * Dispatchers.IO, and in the on-screen texts. Because those writes land asynchronously, the checks
 * poll through waitFor. report numbers each snapshot by step and appends to log, which is written
 * out at the end.
 */
package app.download2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.dao.DownloadStatus
import app.repository.DownloadRepository
import com.heyfiles.AppHost
import com.heyfiles.data.db.DownloadEntity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The downloads route as a user reaches it: the app started, Downloads clicked (steps saved as target/run/downloads-N.png). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DownloadsRouteTest {
    /**
     * Runs after every test, pass or fail, to close what AppHost.launch opened.
     */
    @org.junit.After fun close() = AppHost.close()

    /**
     * Collects each report's text; step numbers the screenshot files in call order.
     */
    private val log = StringBuilder()
    private var step = 0
    /**
     * Set once the activity exists so a waitFor timeout can print the screen's texts.
     */
    private var activityForLog: Activity? = null

    private fun report(activity: Activity, what: String) =
        AppHost.report(activity, what, File(File("target/run").apply { mkdirs() }, "downloads-${step++}.png"), log)

    /**
     * Matches nodes with any Text entry equal to text. first() or last() throws
     * NoSuchElementException when no node matches, so a missing label fails at once.
     */
    private fun node(activity: Activity, text: String, last: Boolean = false): SemanticsNode {
        val shown = AppHost.nodes(activity).filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        return if (last) shown.last() else shown.first()
    }

    /**
     * Takes the last node showing text, for the case where one label appears twice.
     */
    private fun clickLast(activity: Activity, text: String) {
        // A text node may sit inside its clickable, so the walk climbs parents to the first node
        // that carries an OnClick action.
        generateSequence(node(activity, text, last = true)) { it.parent }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        // Idling lets the click's recomposition and effects run before the next step.
        AppHost.idle(1000)
    }

    private fun clickable(activity: Activity, text: String) =
        generateSequence(node(activity, text)) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /**
     * Asks the clickable itself for focus, not its text node, then idles so the focused colours
     * are drawn.
     */
    private fun focus(activity: Activity, text: String) {
        clickable(activity, text).config[SemanticsActions.RequestFocus].action!!.invoke()
        AppHost.idle(1000)
    }

    /** The window's colour near the top of the clickable that shows [text] (its background, clear of the label). */
    private fun colourOf(activity: Activity, text: String): Int {
        val box = clickable(activity, text).boundsInWindow
        val root = activity.window.decorView
        // Draws the whole decor view into a fresh bitmap, so the colour is what is on screen,
        // focus state included.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Samples the box's horizontal centre at a fifth of its height: a box from y 100 to 150 is
        // read at y 110, above a centred label.
        return bitmap.getPixel(box.center.x.toInt(), (box.top + box.height * 0.2f).toInt())
    }

    /**
     * Reads the table directly, bypassing the UI, blocking until the Flow's first emission
     * arrives.
     */
    private fun rows() = runBlocking(Dispatchers.IO) { DownloadRepository.get(RuntimeEnvironment.getApplication()).database.downloadDao().getAll().first() }

    /** Idles until [done] holds: the rows' writes run on Dispatchers.IO. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 100 checks, each followed by an idle and a 20 ms sleep, so at least two seconds of
        // sleeping before the timeout error.
        repeat(100) { if (done()) return; AppHost.idle(); Thread.sleep(20) }
        throw AssertionError("timed out: " + AppHost.texts(activityForLog!!))
    }

    @Test
    fun listsRowsAndActsOnThem() {
        System.setProperty("update.url", "http://127.0.0.1:9/")
        val activity = AppHost.launch(tv = false)
        activityForLog = activity
        report(activity, "start")
        val dao = DownloadRepository.get(activity).database.downloadDao()
        val dir = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "HeyFilesDownloads").apply { mkdirs() }
        val apk = File(dir, "tool.apk")
        // 4L shl 20 and 1L shl 20 are 4 MiB and 1 MiB, which the screen shows as "1.0 MB / 4.0 MB"
        // and 25%.
        val activeId = runBlocking(Dispatchers.IO) { dao.insert(DownloadEntity(0, "http://127.0.0.1/clip.mp4", "clip.mp4", File(dir, "clip.mp4").path, DownloadStatus.DOWNLOADING, 4L shl 20, 1L shl 20, 0, 2, null)) }
        // A completed 2048-byte row, listed as 2.0 KB.
        runBlocking(Dispatchers.IO) { dao.insert(DownloadEntity(0, "http://127.0.0.1/tool.apk", "tool.apk", apk.path, DownloadStatus.COMPLETED, 2048, 2048, 0, 1, System.currentTimeMillis())) }
        AppHost.click(activity, "Downloads")
        waitFor { "tool.apk" in AppHost.texts(activity) && "clip.mp4" in AppHost.texts(activity) }
        report(activity, "one downloading, one completed")
        // Gives Install and Share a real file to point at, and Delete one to remove.
        apk.writeBytes(ByteArray(2048))
        assertTrue(AppHost.texts(activity).containsAll(listOf("clip.mp4", "1.0 MB / 4.0 MB", "25%", "MP4", "tool.apk", "2.0 KB", "APK")))

        // Focus changes the circle buttons' and the pills' colours.
        focus(activity, "\u23f8")
        // Pause has focus here, so its colour is the focused one; cancel's and Install's are the
        // unfocused baselines.
        val pauseFocused = colourOf(activity, "\u23f8")
        val cancelIdle = colourOf(activity, "\u2715")
        val pillIdle = colourOf(activity, "Install")
        AppHost.key(activity, "DPAD_RIGHT")
        assertEquals("\u2715", AppHost.focused(activity))
        // After focus moves right, the two circles' colours must swap exactly: cancel takes
        // pause's focused colour and pause takes cancel's idle one.
        assertEquals(listOf(pauseFocused, cancelIdle), listOf(colourOf(activity, "\u2715"), colourOf(activity, "\u23f8")))
        assertNotEquals(pauseFocused, cancelIdle)
        focus(activity, "Install")
        // Focusing a pill must change its colour too.
        assertNotEquals(pillIdle, colourOf(activity, "Install"))

        AppHost.click(activity, "\u23f8")
        // Pausing must reach the table as PAUSED and swap the button label on screen.
        waitFor { rows().single { it.id == activeId }.status == DownloadStatus.PAUSED && "\u25b6" in AppHost.texts(activity) }
        AppHost.click(activity, "\u25b6")
        // Resume puts the row back to QUEUED rather than DOWNLOADING and starts the download
        // service.
        waitFor { rows().single { it.id == activeId }.status == DownloadStatus.QUEUED && "\u23f8" in AppHost.texts(activity) }
        val started = shadowOf(activity.application).nextStartedService
        // The service intent must carry start_download and this row's id; the -1 default would
        // show a missing extra.
        assertEquals(listOf("start_download", activeId), listOf(started.action, started.getLongExtra("download_id", -1)))

        AppHost.click(activity, "Install")
        val install = shadowOf(activity).nextStartedActivity
        // Install opens a VIEW intent on a content URI from the app's FileProvider authority
        // rather than a plain file path.
        assertEquals(listOf(Intent.ACTION_VIEW, "content", "com.heyfiles.fileprovider"), listOf(install.action, install.data!!.scheme, install.data!!.authority))
        AppHost.click(activity, "Share")
        @Suppress("DEPRECATION")
        val stream = shadowOf(activity).nextStartedActivity.let { assertEquals(Intent.ACTION_SEND, it.action); it.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!! }
        assertEquals(listOf("content", "com.heyfiles.fileprovider"), listOf(stream.scheme, stream.authority))

        AppHost.click(activity, "Delete")
        report(activity, "delete dialog")
        // The first Delete only opens a confirmation dialog; Cancel must close it and leave both
        // rows.
        assertTrue("Delete Download?" in AppHost.texts(activity))
        AppHost.click(activity, "Cancel")
        assertFalse("Delete Download?" in AppHost.texts(activity))
        assertEquals(2, rows().size)
        AppHost.click(activity, "Delete")
        // With the dialog open, two nodes read Delete; the last match is the one that confirms.
        clickLast(activity, "Delete")
        // Confirming removes only the completed row from the table and the screen, and its file
        // goes with it.
        waitFor { rows().map { it.id } == listOf(activeId) && "tool.apk" !in AppHost.texts(activity) }
        report(activity, "deleted")
        assertFalse(apk.exists())
        // Writes the collected report text beside the screenshots.
        File("target/run/downloads.txt").writeText(log.toString())
    }
}
