package helpers;

/** The hash step the value classes' hashCode methods share. */
public final class HashCodes {
    private HashCodes() {
    }

    /** Adds the hash of {@code value} (0 for null) to {@code hash}, then multiplies by {@code factor}. */
    public static int hashCombine(String value, int hash, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }
}
