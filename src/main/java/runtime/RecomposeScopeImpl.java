package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The scope {@link ComposerImpl#endRestartGroup()} returns. The restart block is stored in {@link #d}
 * (Java writes the field, Kotlin sets {@code block}); the real scope is given a block that runs
 * whatever {@code d} holds when the runtime restarts the group.
 */
public final class RecomposeScopeImpl implements ScopeUpdateScope {
    /** The restart block: re-invokes the composable with the composer and the changed flags. */
    public Function2<? super Composer, ? super Integer, Unit> d;

    private RecomposeScopeImpl(ScopeUpdateScope scope) {
        scope.updateScope((composer, changed) -> d.invoke(composer, changed));
    }

    static RecomposeScopeImpl of(ScopeUpdateScope scope) {
        return scope == null ? null : new RecomposeScopeImpl(scope);
    }

    public Function2<? super Composer, ? super Integer, Unit> getBlock() { return d; }

    public void setBlock(Function2<? super Composer, ? super Integer, Unit> block) { d = block; }

    @Override
    public void updateScope(Function2<? super Composer, ? super Integer, Unit> block) { d = block; }
}
