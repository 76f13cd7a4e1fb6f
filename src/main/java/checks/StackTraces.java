package checks;

/** The stack-trace trim the compiled code makes before it rethrows. */
public final class StackTraces {
    private StackTraces() {
    }

    /** Drops the frames up to the last one of {@code classNameToDrop}, so the trace starts at its caller. */
    public static <T extends Throwable> T sanitizeStackTrace(String classNameToDrop, T throwable) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int lastDropped = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastDropped = i;
            }
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(stackTrace, lastDropped + 1, stackTrace.length));
        return throwable;
    }
}
