package geometry;

import androidx.compose.ui.geometry.OffsetKt;

/** {@code Offset(x, y)} in its packed form. */
public final class Offsets {
    private Offsets() {}

    public static long offset(float x, float y) {
        return OffsetKt.Offset(x, y);
    }
}
