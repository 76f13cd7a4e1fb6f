/*
 * Tests DownloadsViewModel against the repository's real database. Rows inserted through the DAO
 * must show up in the view model's active and completed lists, and its row actions must change the
 * table, start the download service or launch intents. waitFor advances the main looper in 50 ms
 * steps because the lists update asynchronously. Unlike the route test's helper, it returns
 * quietly on timeout, leaving the next assertion to fail. The second test calls
 * DownloadListContent's list content directly on a scope that only records item keys.
 */
package app.download2

import android.content.Intent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import android.os.Environment
import android.os.Looper
import app.dao.DownloadStatus
import app.repository.DownloadRepository
import com.heyfiles.data.db.DownloadEntity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun waitFor(check: () -> Boolean) {
        repeat(50) {
            // Running the main looper 50 ms ahead executes posted and delayed work due in that
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun listsFollowTheTableAndRowActionsAct() {
        val repository = DownloadRepository.get(app)
        val dao = repository.database.downloadDao()
        // Starts from an empty table so each list holds just the row inserted for it.
        runBlocking(Dispatchers.IO) { dao.deleteAll() }
        val dir = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "HeyFilesDownloads").apply { mkdirs() }
        // The completed row's file exists, so install and share find it and delete has something
        // to remove.
        val file = File(dir, "app.apk").apply { writeText("apk") }
        // Active row: 40 of 100 bytes at speed 5. Completed row: 3 of 3 bytes.
        val activeId = runBlocking(Dispatchers.IO) { dao.insert(DownloadEntity(0, "http://127.0.0.1/v.mp4", "v.mp4", File(dir, "v.mp4").path, DownloadStatus.DOWNLOADING, 100, 40, 5, 2, null)) }
        val doneId = runBlocking(Dispatchers.IO) { dao.insert(DownloadEntity(0, "http://127.0.0.1/app.apk", "app.apk", file.path, DownloadStatus.COMPLETED, 3, 3, 0, 1, 1)) }
        val vm = DownloadsViewModel(repository)
        // Both lists fill asynchronously after the view model is created, so the test waits for
        // both.
        waitFor { vm.activeDownloads.value.isNotEmpty() && vm.completedDownloads.value.isNotEmpty() }
        assertEquals(listOf(activeId), vm.activeDownloads.value.map { it.id })
        assertEquals(listOf(doneId), vm.completedDownloads.value.map { it.id })

        vm.pause(vm.activeDownloads.value[0])
        waitFor { vm.activeDownloads.value[0].status == DownloadStatus.PAUSED }
        assertEquals(DownloadStatus.PAUSED, vm.activeDownloads.value[0].status)
        vm.resume(vm.activeDownloads.value[0])
        // The wait also needs the service start, which may land after the status change.
        waitFor { vm.activeDownloads.value[0].status == DownloadStatus.QUEUED && shadowOf(app).peekNextStartedService() != null }
        assertEquals(DownloadStatus.QUEUED, vm.activeDownloads.value[0].status)
        val started = shadowOf(app).nextStartedService
        assertEquals(listOf("start_download", activeId), listOf(started.action, started.getLongExtra("download_id", -1)))

        val done = vm.completedDownloads.value[0]
        // install and share start their activities through the context they are given, here the
        // application, where the shadow records them.
        vm.install(app, done)
        val install = shadowOf(app).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "content", "com.heyfiles.fileprovider"), listOf(install.action, install.data!!.scheme, install.data!!.authority))
        vm.share(app, done)
        val share = shadowOf(app).nextStartedActivity
        @Suppress("DEPRECATION")
        val stream = share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(listOf(Intent.ACTION_SEND, "content", "com.heyfiles.fileprovider"), listOf(share.action, stream.scheme, stream.authority))

        // Deleting must drop the row and its file but leave the active row in the table.
        vm.deleteDownload(app, done)
        waitFor { vm.completedDownloads.value.isEmpty() }
        assertEquals(emptyList<DownloadEntity>(), vm.completedDownloads.value)
        assertFalse(file.exists())
        assertEquals(listOf(activeId), runBlocking(Dispatchers.IO) { dao.getAll().first() }.map { it.id })
    }

    @Test
    fun aRowInBothListsAtOnceKeepsItsListKeysApart() {
        // The two lists are separate readings of the table: a row that has just finished can, for
        // a moment, be in the active list and in the completed one, and one LazyColumn shows both.
        val row = DownloadEntity(3, "http://127.0.0.1/a.zip", "a.zip", File(app.filesDir, "a.zip").path, DownloadStatus.COMPLETED, 3, 3, 0, 1, 1)
        // Passing the same one-row state as both the active and the completed list reproduces the
        // overlap described above.
        val both = mutableStateOf(listOf(row))
        val refs = listOf(FocusRequester())
        val keys = ArrayList<Any>()
        // No composition runs: items only records one key per index, and a stickyHeader call fails
        // the test.
        val list = object : LazyListScope {
            override fun items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: @Composable LazyItemScope.(Int) -> Unit) {
                repeat(count) { keys += key!!(it) }
            }
            @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
            override fun stickyHeader(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) = error("no header")
        }
        // DownloadListContent returns the LazyColumn's content; invoking it on the recording scope
        // fills keys.
        DownloadListContent(both, refs, refs, refs, DownloadsViewModel(DownloadRepository.get(app)), app, both, refs, refs, refs, mutableStateOf(null))(list)
        // Two distinct keys for the one row keep the entries apart, since a LazyColumn rejects
        // duplicate keys.
        assertEquals(2, keys.toSet().size)
    }
}
