package runtime;

import androidx.compose.runtime.Composer;

/** A node's updater over a composer, as the modifier materializer receives it ({@code SkippableUpdater}). */
public final class SkippableUpdater {
    public final Composer composer;

    public SkippableUpdater(Composer composer) {
        this.composer = composer;
    }
}
