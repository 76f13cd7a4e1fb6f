package app.nav

import app.update.UpdateManager
import app.update.UpdateInfo
import app.update.ResultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The two public constructors differ only in argument order. (scope, viewModel, action) gives kind
 * 0, and (viewModel, scope, action) gives kind 1.
 */
class LaunchActionLambda private constructor(
    private val kind: Int,
    private val viewModel: UpdateManager,
    private val scope: CoroutineScope,
    private val action: UpdateInfo
) : () -> Unit {

    constructor(viewModel: UpdateManager, scope: CoroutineScope, action: UpdateInfo) :
        this(1, viewModel, scope, action)

    constructor(scope: CoroutineScope, viewModel: UpdateManager, action: UpdateInfo) :
        this(0, viewModel, scope, action)

    override operator fun invoke() {
        when (kind) {
            0 -> {
                scope.launch {
                    ExecuteActionCoroutine(viewModel, action).run(this)
                }
            }
            else -> {
                // These are reset synchronously, before the launched update runs, so observers see
                // PROMPT and 0 first.
                viewModel.status.value = ResultState.PROMPT
                viewModel.progress.value = 0.0f
                scope.launch {
                    ExecuteFallbackCoroutine(viewModel, action).run(this)
                }
            }
        }
    }
}
