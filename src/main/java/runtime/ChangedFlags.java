package runtime;

/** Hands on to the runtime's {@code updateChangedFlags}, which Kotlin sources cannot name. */
public final class ChangedFlags {
    private ChangedFlags() {}

    public static int update(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
