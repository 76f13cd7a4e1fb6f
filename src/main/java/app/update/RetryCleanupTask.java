/*
 * Runs a stored no-argument function once as a coroutine body, ignoring any Exception it throws
 * and returning Unit either way; an Error is not caught. invoke creates a fresh copy tied to the
 * given continuation and executes it at once.
 */
package app.update;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RetryCleanupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The function to run; its return value is dropped.
     */
    public final Function0<?> task;

    public RetryCleanupTask(Function0<?> task, Continuation dispatcher) {
        super(2, dispatcher);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object dispatcher) {
        ResultKt.throwOnFailure(dispatcher);
        // Failures of the task are ignored.
        try {
            this.task.invoke();
        } catch (Exception ignored) {
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object dispatcher, Object resumeCallback) {
        RetryCleanupTask thisInstance = (RetryCleanupTask) create((CoroutineScope) dispatcher, (Continuation) resumeCallback);
        Unit unit = Unit.INSTANCE;
        thisInstance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object dispatcher, Continuation resumeCallback) {
        return new RetryCleanupTask(this.task, resumeCallback);
    }
}
