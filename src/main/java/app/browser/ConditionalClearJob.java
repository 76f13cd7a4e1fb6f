/*
 * Holds a flag and two clearing callbacks and runs the chosen one as coroutine work. invoke has
 * create build a copy carrying the same flag, both actions and the new continuation, then runs
 * invokeSuspend on it. That rethrows a failed resume result, then calls one action and drops any
 * Exception it throws.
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
 * Suspend task that runs exactly one of two clear actions, chosen by useFirst.
 */
public final class ConditionalClearJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> ifFalseAction;
    public final Function0<Unit> ifTrueAction;
    public final boolean useFirst;

    public ConditionalClearJob(boolean useFirst, Function0<Unit> clearAction, Function0<Unit> clearAction2, Continuation continuation) {
        super(2, continuation);
        this.useFirst = useFirst;
        this.ifTrueAction = clearAction;
        this.ifFalseAction = clearAction2;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ConditionalClearJob) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Arguments keep the constructor order, so the copy makes the same choice as this job.
        return new ConditionalClearJob(this.useFirst, this.ifTrueAction, this.ifFalseAction, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            // True runs the second constructor argument and false the third; the other action is
            // not called in that run.
            if (this.useFirst) {
                ifTrueAction.invoke();
            } else {
                ifFalseAction.invoke();
            }
        } catch (Exception ignored) {
        }
        return Unit.INSTANCE;
    }
}
