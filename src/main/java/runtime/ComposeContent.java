package runtime;

import androidx.compose.runtime.Composer;

/** Holds {@code Composer.Empty}, the marker of a slot nothing has been remembered in yet. */
public final class ComposeContent {
    public static final Object EMPTY = Composer.Companion.getEmpty();
    public static final Object empty = EMPTY;

    private ComposeContent() {}
}
