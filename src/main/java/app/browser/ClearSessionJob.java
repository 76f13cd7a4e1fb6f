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
 * Suspend task that runs one session ClearAction and ignores any Exception it throws.
 */
public final class ClearSessionJob extends SuspendTask implements BinaryFunction {
    public final ClearAction action;

    public ClearSessionJob(ClearAction clearAction, Continuation continuation) {
        super(2, continuation);
        this.action = clearAction;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // Builds a fresh job for this completion and runs it at once with the unit value.
        return ((ClearSessionJob) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(VoidResult.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearSessionJob(this.action, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed incoming result is rethrown before the action runs.
        EqualityUtils.throwOnFailure(result);
        try {
            this.action.invoke();
        } catch (Exception ignored) {
        }
        // The body never suspends and always finishes with the unit value.
        return VoidResult.INSTANCE;
    }
}
