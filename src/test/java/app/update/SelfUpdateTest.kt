/*
 * Tests self-update against a local MockWebServer whose URL goes into the update.url property
 * before each test. UpdateCheckEffect must set ready and report an UpdateInfo for versionCode 2,
 * but null for 1 or an unreachable server. UpdateManager.applyUpdate must save the APK, delete an
 * older one and launch the installer. UpdateAction must restart a failed update from zero
 * progress. The last test renders the update dialog and taps Update Now.
 */
package app.update

import android.app.Application
import android.content.Intent
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import app.common.ScreenTestUtil
import com.google.gson.internal.p_2
import app.nav.UpdateAction
import app.nav.UpdateCheckEffect
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SelfUpdateTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("update.url", server.url("/version.json").toString())
        ScreenTestUtil.clearFileProviderRoots()
    }

    @After
    fun stop() {
        // System properties last for the whole JVM, so clearing this keeps later tests from seeing
        // the stopped server.
        System.clearProperty("update.url")
        server.shutdown()
    }

    private fun check(): UpdateInfo? {
        val pending = mutableStateOf<UpdateInfo?>(null)
        val ready = mutableStateOf(false)
        // Runs the check to completion; pending holds the update found, or stays null.
        runBlocking { UpdateCheckEffect(app, pending, ready).run() }
        assertTrue(ready.value)
        return pending.value
    }

    private fun versionJson(code: Int) =
        """{"versionCode":$code,"versionName":"2.0","apkUrl":"${server.url("/app.apk")}","releaseNotes":"Fixes"}"""

    @Test
    fun checkGivesThePendingUpdateOnlyWhenNewer() {
        server.enqueue(MockResponse().setBody(versionJson(2)))
        assertEquals(UpdateInfo(2, "2.0", server.url("/app.apk").toString(), "Fixes"), check())
        // The check adds a query beginning with t= to the URL; only its presence is asserted.
        assertTrue(server.takeRequest().path!!.startsWith("/version.json?t="))

        server.enqueue(MockResponse().setBody(versionJson(1)))
        assertNull(check())

        // Once the server is shut down the request fails, yet the check must still set ready and
        // report no update.
        server.shutdown()
        assertNull(check())
    }

    @Test
    fun updateWritesTheApkAndOpensTheInstaller() {
        val dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
        // An earlier APK in the same directory, which applying the update must delete.
        val older = File(dir, "heyfiles-1.0.apk").apply { writeText("old") }
        // Index i stores i as a byte, wrapping every 256 (index 300 holds 44), so the byte
        // comparison below catches shifted or dropped data.
        val apk = ByteArray(20000) { it.toByte() }
        server.enqueue(MockResponse().setBody(Buffer().write(apk)))
        val holder = UpdateManager(app)

        runBlocking { holder.applyUpdate(UpdateInfo(2, "2.0", server.url("/app.apk").toString(), "")) }

        // Success leaves status INSTALLING with progress 1.0, and the file is named from the
        // version name, heyfiles-2.0.apk.
        assertEquals(ResultState.INSTALLING, holder.status.value)
        assertEquals(1.0f, holder.progress.value)
        assertFalse(older.exists())
        assertTrue(apk.contentEquals(File(dir, "heyfiles-2.0.apk").readBytes()))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertEquals("com.heyfiles.fileprovider", intent.data!!.authority)
        // The installer may only read the content URI with this grant flag set.
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun serverErrorFailsAndRetryStartsAgainFromZero() {
        val info = UpdateInfo(2, "2.0", server.url("/app.apk").toString(), "")
        val holder = UpdateManager(app)
        server.enqueue(MockResponse().setResponseCode(500))
        runBlocking { holder.applyUpdate(info) }
        // A 500 response ends in FAILED and launches nothing.
        assertEquals(ResultState.FAILED, holder.status.value)
        assertNull(shadowOf(app).nextStartedActivity)

        // Retry on a scope whose work runs only when the test lets it.
        val queued = java.util.concurrent.LinkedBlockingQueue<Runnable>()
        val scope = CoroutineScope(object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) {
                // Dispatch only queues, so none of the retry's coroutine work runs until the loop
                // below takes it.
                queued.add(block)
            }
        })
        // Progress left over from an earlier attempt, which UpdateAction must reset.
        holder.progress.value = 0.4f
        server.enqueue(MockResponse().setBody("apk"))
        UpdateAction(holder, scope, info).invoke()
        // Before any queued work runs, the action has already set PROMPT and progress 0.
        assertEquals(ResultState.PROMPT, holder.status.value)
        assertEquals(0.0f, holder.progress.value)
        while (holder.status.value != ResultState.INSTALLING && holder.status.value != ResultState.FAILED) {
            // Runs queued blocks one at a time until a final status; each poll waits up to 5
            // seconds, and !! fails the test if nothing arrives.
            queued.poll(5, java.util.concurrent.TimeUnit.SECONDS)!!.run()
        }
        assertEquals(ResultState.INSTALLING, holder.status.value)
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun dialogPromptsAndUpdateNowTappedDownloadsAndInstalls() {
        server.enqueue(MockResponse().setBody("apk"))
        val info = UpdateInfo(2, "2.0", server.url("/app.apk").toString(), "Fixes")
        val holder = UpdateManager(app)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val scope = rememberCoroutineScope()
            // Both UpdateAction forms are passed in the argument orders shown, and the empty
            // lambda is the last callback.
            p_2.UpdateDialog(info, holder.status.collectAsState().value, holder.progress.collectAsState().value,
                UpdateAction(scope, holder, info), UpdateAction(holder, scope, info), {}, currentComposer, 0)
        }
        val dialog = ScreenTestUtil.waitFor { ShadowDialog.getLatestDialog()?.window?.decorView }
        // The dialog window can appear before its texts are composed, so the test waits for each
        // in turn.
        val texts = ScreenTestUtil.waitFor { ScreenTestUtil.texts(dialog).takeIf { it.isNotEmpty() } }
        assertTrue(texts.containsAll(listOf("UPDATE AVAILABLE", "Fixes", "Later", "Update Now")))
        // The version line only ends with the name, so it is matched by suffix.
        assertTrue(texts.any { it.endsWith("2.0") })

        // A touch screen: the button reacts to a tap, not only to keys.
        ScreenTestUtil.click(dialog, "Update Now")
        val intent = ScreenTestUtil.waitFor { shadowOf(app).nextStartedActivity }
        assertEquals("application/vnd.android.package-archive", intent.type)
        // After the tap, the dialog must show the INSTALLING state.
        ScreenTestUtil.waitFor { ScreenTestUtil.texts(dialog).takeIf { "INSTALLING" in it } }
    }
}
