package runtimehelpers;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Runtime calls of the compiled-form composables, handed on to the Compose runtime. */
public final class ComposeHelpers {
    private ComposeHelpers() {}

    /**
     * {@code composableLambda(composer, key, tracked = true, block)}, typed as the composable function
     * the caller passes it as (a {@link ComposableLambda} is every arity at once).
     */
    @SuppressWarnings("unchecked")
    public static <T> T composableLambda(Composer composer, int key, Object block) {
        ComposableLambda lambda = ComposableLambdaKt.composableLambda(composer, key, true, block);
        return (T) lambda;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> MutableState<T> mutableStateOf(T value, SnapshotMutationPolicy policy) {
        return SnapshotStateKt.mutableStateOf(value, policy);
    }

    public static void invalidApplier() {
        ComposablesKt.invalidApplier();
    }

    /**
     * {@code Updater.set(value, setter)}: when inserting or when {@code value} differs from the
     * remembered one, remembers it and applies {@code setter} to the current node.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void set(Composer composer, Object value, Function2 setter) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, (Function2<Object, Object, Unit>) setter);
        }
    }
}
