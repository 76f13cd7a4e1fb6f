package app.update;

import y5.y_2;

public final class CleanupTask extends k5.i_2 implements p5.e_2 {
    public final a1.m_2 task;

    public CleanupTask(a1.m_2 task, i5.e_2 dispatcher) {
        super(2, dispatcher);
        this.task = task;
    }

    @Override
    public final Object s(Object dispatcher) {
        j5.a_2 result = j5.a_2.COROUTINE_SUSPENDED;
        h4.e_2.m0(dispatcher);
        // Failures of the task are ignored.
        try {
            this.task.a();
        } catch (Exception ignored) {
        }
        return e5.l_2.a;
    }

    @Override
    public final Object i(Object dispatcher, Object resumeCallback) {
        CleanupTask thisInstance = (CleanupTask) o((y_2) dispatcher, (i5.e_2) resumeCallback);
        e5.l_2 unit = e5.l_2.a;
        thisInstance.s(unit);
        return unit;
    }

    @Override
    public final i5.e_2 o(Object dispatcher, i5.e_2 resumeCallback) {
        return new CleanupTask(this.task, resumeCallback);
    }
}
