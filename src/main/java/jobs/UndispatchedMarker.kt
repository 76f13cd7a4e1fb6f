package jobs

import kotlin.coroutines.CoroutineContext

/**
 * Stands in for kotlinx.coroutines' private UndispatchedMarker: the context element (and its own key)
 * that marks a context whose coroutine was started undispatched.
 */
object UndispatchedMarker : CoroutineContext.Element, CoroutineContext.Key<UndispatchedMarker> {
    override val key: CoroutineContext.Key<UndispatchedMarker> get() = this
}
