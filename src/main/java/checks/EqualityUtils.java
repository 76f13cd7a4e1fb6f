package checks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin null and equality checks under the name the compiled code calls; each hands on to
 * {@link Intrinsics}.
 */
public final class EqualityUtils {
    private EqualityUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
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

    public static <T> Continuation<T> intercepted(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
