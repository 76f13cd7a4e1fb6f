package runtime;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

/** The structural-equality mutation policy of {@code mutableStateOf}, under the names the code reads. */
public final class SnapshotPolicy implements SnapshotMutationPolicy<Object> {
    public static final SnapshotPolicy INSTANCE = new SnapshotPolicy();
    public static final SnapshotPolicy structural = INSTANCE;
    public static final SnapshotPolicy DEFAULT = INSTANCE;

    private final SnapshotMutationPolicy<Object> policy = SnapshotStateKt.structuralEqualityPolicy();

    private SnapshotPolicy() {}

    @Override
    public boolean equivalent(Object a, Object b) { return policy.equivalent(a, b); }

    @Override
    public Object merge(Object previous, Object current, Object applied) { return policy.merge(previous, current, applied); }
}
