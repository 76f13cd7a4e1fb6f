package measure;

import androidx.compose.ui.layout.ContentScale;

/** The logo image's {@link ContentScale}: fit inside its box. */
public final class ContentScales {
    public static final ContentScale imageScale = ContentScale.Companion.getFit();

    private ContentScales() {}
}
