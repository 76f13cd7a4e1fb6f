package app.browser

import actions.ClearAction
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
        withContext(Dispatchers.IO, block(ClearCookiesJob(ClearAction { ran += "cookies"; throw IllegalStateException("no cookie store") }, null)))
        withContext(Dispatchers.IO, block(ClearSessionJob(ClearAction { ran += "session" }, null)))
        launch(Dispatchers.Default, block = block(ClearDownloadsJob(ClearAction { ran += "downloads"; throw SecurityException() }, null))).join()
        assertEquals(listOf("cookies", "session", "downloads"), ran)
    }

    @Test
    fun conditionalJobRunsOnlyTheChosenAction() = runBlocking {
        val ran = mutableListOf<String>()
        withContext(Dispatchers.IO, block(ConditionalClearJob(false, ClearAction { ran += "first" }, ClearAction { ran += "second" }, null)))
        launch(block = block(ConditionalClearJob(true, ClearAction { ran += "first" }, ClearAction { ran += "second" }, null))).join()
        assertEquals(listOf("second", "first"), ran)
    }
}
