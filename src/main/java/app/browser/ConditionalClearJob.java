package app.browser;

import actions.ClearAction;
import checks.EqualityUtils;
import continuations.ResumeHandle;
import core.VoidResult;
import functions.BinaryFunction;
import markers.SuspendState;
import scopes.Scope;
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
    public ConditionalClearJob(boolean useFirst, ClearAction clearAction, ClearAction clearAction2, ResumeHandle continuation) {
        super(2, continuation);
        this.useFirst = useFirst;
        this.ifTrueAction = clearAction;
        this.ifFalseAction = clearAction2;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ConditionalClearJob) create((Scope) receiver, (ResumeHandle) completion)).invokeSuspend(VoidResult.INSTANCE);
    }

    @Override
    public final ResumeHandle create(Object value, ResumeHandle continuation) {
        // Both actions and the flag are carried over, so every new job picks the same branch.
        ClearAction clearAction = this.ifTrueAction;
        ClearAction clearAction2 = this.ifFalseAction;
        return new ConditionalClearJob(this.useFirst, clearAction, clearAction2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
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
