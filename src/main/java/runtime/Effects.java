/*
 * Lets Java start a LaunchedEffect keyed on one value, passing a raw suspend block and 0 as
 * changed flags.
 */
package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function2;

/** {@code LaunchedEffect(key, block)} in its compiled form. */
public final class Effects {
    private Effects() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void launchedEffect(Object key, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }
}
