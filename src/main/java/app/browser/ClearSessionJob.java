/*
 * Runs a session clearing callback as coroutine work: invoke creates a copy tied to the caller's
 * continuation through create and starts it with invokeSuspend and Unit. The copy invokes the
 * shared action once and yields Unit.
 */
package app.browser;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend task that runs one session clear action and ignores any Exception it throws.
 */
public final class ClearSessionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> action;

    public ClearSessionJob(Function0<Unit> clearAction, Continuation continuation) {
        // Arity 2 matches the Function2 signature that invoke implements.
        super(2, continuation);
        this.action = clearAction;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ClearSessionJob) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearSessionJob(this.action, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            this.action.invoke();
        } catch (Exception ignored) {
        }
        return Unit.INSTANCE;
    }
}
