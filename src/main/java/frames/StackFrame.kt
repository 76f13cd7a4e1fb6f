package frames

/**
 * Stands in for kotlin.coroutines.jvm.internal.CoroutineStackFrame as the undispatched-coroutine lookup
 * walks it: each frame names the frame of its caller, or null at the top.
 */
interface StackFrame {
    fun callerFrame(): StackFrame?
}
