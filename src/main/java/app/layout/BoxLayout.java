/*
 * Lets Java code reach Compose's Box measure-policy helper and the content-less Box while passing
 * the Composer and changed mask by hand.
 */
package app.layout;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/** {@code rememberBoxMeasurePolicy} and the content-less {@code Box}. */
public final class BoxLayout {
    private BoxLayout() {}

    public static MeasurePolicy boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints, Composer composer) {
        // A changed mask of 0 tells the runtime nothing about the arguments, so it compares them
        // itself.
        return BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, 0);
    }

    /**
     * Gives the same result as boxMeasurePolicy; both names lead to one call.
     */
    public static MeasurePolicy rememberMeasurePolicy(Alignment alignment, boolean propagateMinConstraints, Composer composer) {
        return boxMeasurePolicy(alignment, propagateMinConstraints, composer);
    }

    public static void box(Modifier modifier, Composer composer, int changed) {
        BoxKt.Box(modifier, composer, changed);
    }
}
