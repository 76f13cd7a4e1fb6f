package room;

import java.util.concurrent.Callable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * Stands in for the private query block of Room's coroutine execute: calls the query and resumes
 * the waiting caller with its result or its exception.
 */
public final class RoomContinuation implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Callable<?> callable;
    public final CancellableContinuation<Object> continuation;

    public RoomContinuation(Callable<?> callable, CancellableContinuation<Object> continuation) {
        this.callable = callable;
        this.continuation = continuation;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        try {
            continuation.resumeWith(callable.call());
        } catch (Throwable exception) {
            continuation.resumeWith(ResultKt.createFailure(exception));
        }
        return Unit.INSTANCE;
    }
}
