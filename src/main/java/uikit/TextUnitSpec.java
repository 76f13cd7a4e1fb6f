/*
 * Wraps two Compose calls as static methods: sp turns an Int into a packed sp TextUnit through
 * TextUnitKt, and dialog passes every argument unchanged to the Android Dialog composable,
 * including the composer and the changed and defaults bitmasks.
 */
package uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Text units ({@code Int.sp}, packed) and {@code Dialog} in its compiled form. */
public final class TextUnitSpec {
    private TextUnitSpec() {}

    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }

    public static void dialog(Function0<Unit> onDismissRequest, DialogProperties properties,
            Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaults) {
        AndroidDialog_androidKt.Dialog(onDismissRequest, properties, content, composer, changed, defaults);
    }
}
