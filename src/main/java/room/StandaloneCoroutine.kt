package room

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.createCoroutine
import kotlin.coroutines.resume
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

/**
 * Stands in for kotlinx.coroutines' private StandaloneCoroutine and LazyStandaloneCoroutine: the
 * coroutine a DAO query runs in when it starts at once (what `launch` builds).
 */
@OptIn(InternalCoroutinesApi::class)
open class StandaloneCoroutine(parentContext: CoroutineContext, active: Boolean) :
    AbstractCoroutine<Unit>(parentContext, initParentJob = true, active = active) {
    override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }
}

/** The same for a lazy start: the block runs when the coroutine is first started. */
class LazyStandaloneCoroutine(parentContext: CoroutineContext, block: suspend CoroutineScope.() -> Unit) :
    StandaloneCoroutine(parentContext, active = false) {
    private val continuation = block.createCoroutine(this, this)

    override fun onStart() {
        continuation.resume(Unit)
    }
}
