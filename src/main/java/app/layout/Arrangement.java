package app.layout;

/** {@code Arrangement.Start} and {@code Arrangement.Top}, as the Java code reads them. */
public final class Arrangement {
    public static final androidx.compose.foundation.layout.Arrangement.Horizontal a = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
    public static final androidx.compose.foundation.layout.Arrangement.Vertical c = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();

    private Arrangement() {}
}
