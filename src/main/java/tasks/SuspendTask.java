package tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * The name the clear jobs extend for Kotlin's suspend-lambda base class; a job built on it runs
 * under {@code launch}/{@code withContext} like any Kotlin suspend lambda.
 */
public abstract class SuspendTask extends SuspendLambda {
    protected SuspendTask(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
