/*
 * Adapts a call that has no minLines argument to TextViews.text by inserting minLines = 1 and
 * rewriting the defaults mask to line up with the longer parameter list.
 */
package text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import kotlin.jvm.functions.Function1;
import material.TextViews;

/**
 * {@code Text} in the compiled form without minLines (16 parameters); minLines keeps its default of 1
 * and the later default bits move up one place.
 */
public final class TextRenderer {
    private TextRenderer() {}

    public static void text(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight,
            FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight,
            int overflow, boolean softWrap, int maxLines, Function1 onTextLayout, TextStyle style,
            Composer composer, int changed, int changed1, int defaults) {
        // Bits 0 to 13 stay put, bit 14 is set so minLines takes its default, and the caller's
        // bits 14 and up shift one place higher. Example: a caller's style bit 1 shl 15 becomes (1
        // shl 14) or (1 shl 16), so style still defaults.
        int withMinLines = (defaults & 0x3FFF) | (1 << 14) | ((defaults >>> 14) << 15);
        // The literal 1 fills the minLines slot; its set bit 14 makes TextViews use its own
        // default of 1 anyway.
        TextViews.text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
                textAlign, lineHeight, overflow, softWrap, maxLines, 1, onTextLayout, style, composer, changed, changed1, withMinLines);
    }
}
