package helpers;

/** Hash helpers the compiled value classes call. */
public final class TextBuilder {
    private TextBuilder() {
    }

    /** Adds the hash of {@code value} (0 for null) to {@code hash}, then multiplies by {@code factor}. */
    public static int hashCombine(String value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    /** The null check the compiled code makes on a queued item before it uses it. */
    public static void checkItem(Object item) {
        java.util.Objects.requireNonNull(item);
    }
}
