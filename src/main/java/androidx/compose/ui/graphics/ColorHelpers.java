package androidx.compose.ui.graphics;

/** {@code Color(0xAARRGGBB)} in its packed form. */
public final class ColorHelpers {
    private ColorHelpers() {}

    public static long Color(long argb) {
        return ColorKt.Color(argb);
    }
}
