package handler;

import android.os.CancellationSignal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

/**
 * Stands in for the private cancellation handler of Room's coroutine execute. Run when a suspended
 * DAO query is cancelled: cancels the query's signal and the coroutine that runs it. kind is the
 * handler kind the DAO asks for (3: signal and job).
 */
public final class CancellationHandler implements Function1<Throwable, Unit> {
    public final CancellationSignal signal;
    public final int kind;
    public final Job job;

    public CancellationHandler(CancellationSignal signal, int kind, Job job) {
        this.signal = signal;
        this.kind = kind;
        this.job = job;
    }

    @Override
    public Unit invoke(Throwable cause) {
        signal.cancel();
        job.cancel(null);
        return Unit.INSTANCE;
    }
}
