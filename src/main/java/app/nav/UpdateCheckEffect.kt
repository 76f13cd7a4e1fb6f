/*
 * Fetches update information once on the IO dispatcher and publishes the result into Compose
 * state. The result is written to pendingUpdate before contentReady is set to true.
 */
package app.nav

import android.content.Context
import androidx.compose.runtime.MutableState
import app.update.UpdateFetcher
import app.update.UpdateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateCheckEffect(
    private val context: Context,
    private val pendingUpdate: MutableState<UpdateInfo?>,
    private val contentReady: MutableState<Boolean>
) {
    private var label: Int = 0
    private var updateInfo: MutableState<UpdateInfo?>? = null

    suspend fun run(): Unit {
        updateInfo = pendingUpdate
        label = 1
        // The fetcher is cast to a suspending block and run through withContext, so run suspends
        // until the fetch ends. If the fetch throws, both states keep their old values.
        @Suppress("UNCHECKED_CAST")
        val fetcher = UpdateFetcher(context, null) as suspend CoroutineScope.() -> UpdateInfo?
        val info = withContext(Dispatchers.IO, fetcher)
        // A null result is stored too, replacing any earlier pending update.
        updateInfo!!.value = info
        // This is set last, so anything reacting to contentReady already sees the fetched info.
        contentReady.value = true
    }
}
