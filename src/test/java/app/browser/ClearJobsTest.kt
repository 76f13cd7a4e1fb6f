/*
 * Runs each clear job as a suspend CoroutineScope block, either on Dispatchers.IO through
 * withContext or in a launched coroutine. It checks that the actions run in order and that an
 * exception thrown by an action does not reach the caller. ConditionalClearJob runs its first
 * action when its flag is true and its second when the flag is false.
 */
package app.browser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test

class ClearJobsTest {
    @Suppress("UNCHECKED_CAST")
    private fun block(job: Any) = job as suspend CoroutineScope.() -> Unit

    @Test
    fun jobsRunTheirActionAndDropItsException() = runBlocking {
        val ran = mutableListOf<String>()
        withContext(Dispatchers.IO, block(ClearCookiesJob({ ran += "cookies"; throw IllegalStateException("no cookie store") }, null)))
        withContext(Dispatchers.IO, block(ClearSessionJob({ ran += "session" }, null)))
        launch(Dispatchers.Default, block = block(ClearDownloadsJob({ ran += "downloads"; throw SecurityException() }, null))).join()
        assertEquals(listOf("cookies", "session", "downloads"), ran)
    }

    @Test
    fun conditionalJobRunsOnlyTheChosenAction() = runBlocking {
        val ran = mutableListOf<String>()
        withContext(Dispatchers.IO, block(ConditionalClearJob(false, { ran += "first" }, { ran += "second" }, null)))
        launch(block = block(ConditionalClearJob(true, { ran += "first" }, { ran += "second" }, null))).join()
        assertEquals(listOf("second", "first"), ran)
    }
}
