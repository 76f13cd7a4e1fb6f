package jobs

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Stands in for kotlinx.coroutines' internal UndispatchedCoroutine: a scope coroutine that keeps, per
 * thread, the context and the thread-context state saved on it, to be restored when it completes.
 */
class UndispatchedCoroutine<T>(context: CoroutineContext, uCont: Continuation<T>) :
    ScopeCoroutine<T>(context + UndispatchedMarker, uCont) {
    val threadStateToRecover = ThreadLocal<Pair<CoroutineContext, Any?>>()

    fun saveThreadContext(context: CoroutineContext, oldValue: Any?) {
        threadStateToRecover.set(context to oldValue)
    }
}
