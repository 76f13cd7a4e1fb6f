/*
 * Static pass-throughs to platform text builders for precomputed-text parameters and fallback line
 * spacing; buildParams builds the parameters without returning them. These builder methods require
 * API 28.
 */
package app.update;

import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.text.TextPaint;

public abstract class TextCompat {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void setLineSpacingFallbacks(StaticLayout.Builder builder, boolean z) {
        builder.setUseLineSpacingFromFallbacks(z);
    }
}
