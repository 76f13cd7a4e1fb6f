package app.browser;

import actions.ClearAction;
import checks.EqualityUtils;
import kotlin.coroutines.Continuation;
import core.VoidResult;
import functions.BinaryFunction;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CoroutineScope;
import tasks.SuspendTask;

/**
 * Suspend task that runs exactly one of two ClearActions, chosen by useFirst.
 */
public final class ConditionalClearJob extends SuspendTask implements BinaryFunction {
    public final ClearAction ifFalseAction;
    public final ClearAction ifTrueAction;
    /**
     * true runs ifTrueAction, and false runs ifFalseAction.
     */
    public final boolean useFirst;

    /**
     * The first action passed is the true branch, and the second is the false branch.
     */
    public ConditionalClearJob(boolean useFirst, ClearAction clearAction, ClearAction clearAction2, Continuation continuation) {
        super(2, continuation);
        this.useFirst = useFirst;
        this.ifTrueAction = clearAction;
        this.ifFalseAction = clearAction2;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ConditionalClearJob) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(VoidResult.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Both actions and the flag are carried over, so every new job picks the same branch.
        ClearAction clearAction = this.ifTrueAction;
        ClearAction clearAction2 = this.ifFalseAction;
        return new ConditionalClearJob(this.useFirst, clearAction, clearAction2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed incoming result is rethrown before either action runs.
        EqualityUtils.throwOnFailure(result);
        // Exceptions from the chosen action are dropped, while Errors still propagate.
        try {
            if (this.useFirst) {
                ifTrueAction.invoke();
            } else {
                ifFalseAction.invoke();
            }
        } catch (Exception ignored) {
        }
        return VoidResult.INSTANCE;
    }
}
