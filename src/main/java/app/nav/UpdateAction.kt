/*
 * Runs update work when called: kind 0 launches ExecuteActionCoroutine in scope, while any other
 * kind first sets the manager's status to PROMPT and its progress to 0, then launches
 * ExecuteFallbackCoroutine.
 */
package app.nav

import app.update.UpdateManager
import app.update.UpdateInfo
import app.update.ResultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The two public constructors differ only in argument order. (scope, updateManager, updateInfo) gives kind
 * 0, and (updateManager, scope, updateInfo) gives kind 1.
 */
class UpdateAction private constructor(
    private val kind: Int,
    private val updateManager: UpdateManager,
    private val scope: CoroutineScope,
    private val updateInfo: UpdateInfo
) : () -> Unit {

    constructor(updateManager: UpdateManager, scope: CoroutineScope, updateInfo: UpdateInfo) :
        this(1, updateManager, scope, updateInfo)

    constructor(scope: CoroutineScope, updateManager: UpdateManager, updateInfo: UpdateInfo) :
        this(0, updateManager, scope, updateInfo)

    override operator fun invoke() {
        when (kind) {
            0 -> {
                scope.launch {
                    // run gets the launched coroutine's own scope (this), not the outer scope.
                    ExecuteActionCoroutine(updateManager, updateInfo).run(this)
                }
            }
            else -> {
                // These writes happen on the calling thread before launch, so the reset state is
                // in place before the fallback coroutine starts.
                updateManager.status.value = ResultState.PROMPT
                updateManager.progress.value = 0.0f
                scope.launch {
                    ExecuteFallbackCoroutine(updateManager, updateInfo).run(this)
                }
            }
        }
    }
}
