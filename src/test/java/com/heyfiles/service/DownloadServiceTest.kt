/*
 * Runs DownloadService under Robolectric against a local MockWebServer. Each test enqueues rows
 * through DownloadRepository and sends start or cancel intents straight to one service instance.
 * The transfers run off the test thread, so every check polls the database row in real time until
 * a condition holds. The server returns one fixed random payload at different throttle rates,
 * which lets the tests catch a download while it is still in progress. The ranged path answers
 * Range requests, so a paused download can resume.
 */
package com.heyfiles.service

import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import app.dao.DownloadStatus
import app.repository.DownloadRepository
import com.heyfiles.data.db.DownloadEntity
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val repository = DownloadRepository.get(context)
    /**
     * The seed makes the 1048576-byte payload the same on every run, and finished files are
     * compared with it byte for byte.
     */
    private val bytes = Random(1).nextBytes(1048576)
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // Throttle rates: /big sends 131072 bytes per 100 ms, so about 800 ms in all. /slow
            // sends 8192 per 100 ms, about 12.8 s, which leaves time to cancel mid-transfer.
            // /small is 10 bytes, and any other path gets 404.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/big" -> MockResponse().setBody(Buffer().write(bytes)).throttleBody(131072, 100, TimeUnit.MILLISECONDS)
                "/slow" -> MockResponse().setBody(Buffer().write(bytes)).throttleBody(8192, 100, TimeUnit.MILLISECONDS)
                "/small" -> MockResponse().setBody("small file")
                "/ranged" -> request.getHeader("Range")?.let { range ->
                    val from = range.removePrefix("bytes=").removeSuffix("-").toInt()
                    // Only the open-ended form "bytes=N-" parses; the reply is 206 with bytes N to
                    // the end. Without a Range header, the full body comes at 32768 bytes per 100
                    // ms.
                    MockResponse().setResponseCode(206).setBody(Buffer().write(bytes, from, bytes.size - from))
                } ?: MockResponse().setBody(Buffer().write(bytes)).throttleBody(32768, 100, TimeUnit.MILLISECONDS)
                else -> MockResponse().setResponseCode(404)
            }
        }
        // Port 0 takes a free port, and server.url builds addresses with it.
        start(InetAddress.getByName("127.0.0.1"), 0)
    }
    /**
     * It is created once per test instance, and every send and startCommand goes to this same
     * service.
     */
    private val service = Robolectric.buildService(DownloadService::class.java).create()

    @After
    fun stop() = server.shutdown()

    private fun start(path: String, name: String): Long {
        val id = runBlocking { repository.enqueue(server.url(path).toString(), name, context) }
        send("start_download", id)
        return id
    }

    private fun send(action: String, id: Long) {
        // Every call uses start id 1 and flags 0.
        service.withIntent(Intent(context, DownloadService::class.java).setAction(action).putExtra("download_id", id)).startCommand(0, 1)
    }

    /**
     * The cast fails if the row is missing.
     */
    private fun row(id: Long) = runBlocking(Dispatchers.IO) { repository.database.downloadDao().getById(id) as DownloadEntity }

    /**
     * It polls every 20 ms for up to 20 s, and on timeout the error carries the last row read.
     */
    private fun waitFor(id: Long, done: (DownloadEntity) -> Boolean): DownloadEntity {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            val row = row(id)
            if (done(row)) return row
            Thread.sleep(20)
        }
        throw AssertionError("timed out: ${row(id)}")
    }

    @Test
    fun downloadsFailsAndCancels() {
        val id = start("/big", "big.bin")
        // The range excludes 0 and the full size, so this only passes if a row is seen
        // mid-download.
        waitFor(id) { it.status == DownloadStatus.DOWNLOADING && it.downloadedBytes in 1..1048575 }
        val done = waitFor(id) { it.status == DownloadStatus.COMPLETED }
        assertEquals(1048576L, done.totalBytes)
        assertEquals(1048576L, done.downloadedBytes)
        assertNotNull(done.completedAt)
        assertArrayEquals(bytes, File(done.filepath).readBytes())
        assertTrue(done.filepath.contains("HeyFilesDownloads"))

        // It waits for any state past queued or downloading, so a wrong final status fails the
        // assertion instead of timing out.
        val missing = waitFor(start("/nothing", "none.bin")) { it.status != DownloadStatus.QUEUED && it.status != DownloadStatus.DOWNLOADING }
        assertEquals(DownloadStatus.FAILED, missing.status)
        assertNull(missing.completedAt)

        val slow = start("/slow", "slow.bin")
        waitFor(slow) { it.downloadedBytes > 0 }
        // The cancel is sent only after bytes have arrived. The expected result is FAILED with the
        // partial file deleted.
        send("cancel_download", slow)
        val cancelled = waitFor(slow) { it.status != DownloadStatus.DOWNLOADING }
        assertEquals(DownloadStatus.FAILED, cancelled.status)
        assertFalse(File(cancelled.filepath).exists())

        // Both start back to back and both must complete; 10 is the length of "small file".
        val a = start("/small", "a.txt")
        val b = start("/small", "b.txt")
        assertEquals("small file", File(waitFor(a) { it.status == DownloadStatus.COMPLETED }.filepath).readText())
        assertEquals(10L, waitFor(b) { it.status == DownloadStatus.COMPLETED }.totalBytes)
    }

    @Test
    fun pausedDownloadResumesWhereItStopped() {
        val id = start("/ranged", "ranged.bin")
        waitFor(id) { it.downloadedBytes > 0 }
        runBlocking { repository.pause(id) }
        // The test treats a speed of 0 as the sign that writing has stopped.
        val paused = waitFor(id) { it.speedBytesPerSec == 0L }
        // The extra 300 ms would let any late write show up as a file longer than the recorded
        // count.
        Thread.sleep(300)
        assertEquals(paused.downloadedBytes, File(paused.filepath).length())
        runBlocking { repository.resume(paused) }
        // The resume asks for a service start through the application, so the test passes that
        // intent on by hand with start id 2.
        service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService).startCommand(0, 2)
        val done = waitFor(id) { it.status == DownloadStatus.COMPLETED }
        // The first request recorded is the original one, and the second is the resume, whose
        // Range must start at the paused byte count.
        assertEquals("bytes=${paused.downloadedBytes}-", server.takeRequest().let { server.takeRequest() }.getHeader("Range"))
        assertArrayEquals(bytes, File(done.filepath).readBytes())
    }
}
