package graphics;

import androidx.compose.ui.graphics.Brush;
import java.util.List;

/** A linear gradient over boxed colours from {@code start} to {@code end} (packed offsets). */
public final class GradientBrush {
    private final List<?> colors;
    private final long start;
    private final long end;
    private final int tileMode;

    public GradientBrush(List<?> colors, long start, long end, int tileMode) {
        this.colors = colors;
        this.start = start;
        this.end = end;
        this.tileMode = tileMode;
    }

    /** The Compose brush: {@code Brush.linearGradient(colors, start, end, tileMode)}. */
    public Brush toBrush() {
        return Brushes.linear(colors, start, end, tileMode);
    }
}
