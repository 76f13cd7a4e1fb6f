package ui;

import androidx.compose.ui.Modifier;

/** The empty {@link Modifier} (its companion), under the names the code reads. */
public final class ModifierCompanion {
    public static final Modifier INSTANCE = Modifier.Companion;
    public static final Modifier instance = INSTANCE;
    public static final Modifier empty = INSTANCE;

    private ModifierCompanion() {}
}
