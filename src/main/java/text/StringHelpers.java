package text;

import kotlin.text.StringsKt;

/** Kotlin's string functions under the name the compiled code calls; each hands on to {@link StringsKt}. */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static String substringAfterLast(String text, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }

    public static String substringAfter(String text, String delimiter) {
        return StringsKt.substringAfter(text, delimiter, text);
    }

    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    public static boolean endsWith(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
