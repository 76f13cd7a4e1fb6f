package jobs

import frames.StackFrame
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Stands in for kotlinx.coroutines' internal ScopeCoroutine: the coroutine of a scoping function, which
 * resumes the continuation that called it and is a frame above that caller.
 */
open class ScopeCoroutine<T>(override val context: CoroutineContext, @JvmField val uCont: Continuation<T>) :
    Continuation<T>, StackFrame {
    override fun callerFrame(): StackFrame? = uCont as? StackFrame

    override fun resumeWith(result: Result<T>) = uCont.resumeWith(result)
}
