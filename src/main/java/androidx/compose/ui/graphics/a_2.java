package androidx.compose.ui.graphics;

/** {@code Color(0xAARRGGBB)} in its packed form. */
public final class a_2 {
    private a_2() {}

    public static long d(long argb) {
        return ColorKt.Color(argb);
    }
}
