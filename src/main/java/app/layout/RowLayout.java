/*
 * Lets Java code get Compose's row measure policy for an arrangement and vertical alignment,
 * passing the Composer by hand.
 */
package app.layout;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** {@code rowMeasurePolicy}. */
public final class RowLayout {
    private RowLayout() {}

    public static MeasurePolicy rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer) {
        // The fixed 0 mask leaves the runtime to compare arrangement and alignment itself.
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, 0);
    }

    /**
     * Gives the same result as rowMeasurePolicy under a second name.
     */
    public static MeasurePolicy measurePolicy(androidx.compose.foundation.layout.Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer) {
        return rowMeasurePolicy(arrangement, alignment, composer);
    }
}
