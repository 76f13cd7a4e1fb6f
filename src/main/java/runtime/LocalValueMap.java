package runtime;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;

/** The composer's current {@link CompositionLocalMap}, as the Java code names it. */
public final class LocalValueMap implements CompositionLocalMap {
    private final CompositionLocalMap map;

    LocalValueMap(CompositionLocalMap map) { this.map = map; }

    /** The real map behind this one. */
    public CompositionLocalMap unwrap() { return map; }

    @Override
    public <T> T get(CompositionLocal<T> key) { return map.get(key); }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocalValueMap ? map.equals(((LocalValueMap) other).map) : map.equals(other);
    }

    @Override
    public int hashCode() { return map.hashCode(); }
}
