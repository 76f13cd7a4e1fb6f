package app.nav

import app.update.UpdateManager
import app.update.UpdateInfo
import kotlinx.coroutines.CoroutineScope

class ExecuteFallbackCoroutine(
    private val updateManager: UpdateManager,
    private val updateInfo: UpdateInfo
) {
    private var label: Int = 0

    /**
     * Body of the coroutine that UpdateAction launches for kind 1, after status and progress
     * are reset.
     */
    suspend fun run(scope: CoroutineScope) {
        label = 1
        updateManager.applyUpdate(updateInfo)
    }
}
