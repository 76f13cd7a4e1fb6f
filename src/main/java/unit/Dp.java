package unit;

/** A Dp as the Java code reads it: {@link #k} is its value. */
public final class Dp {
    public final float k;

    public Dp(float k) {
        this.k = k;
    }
}
