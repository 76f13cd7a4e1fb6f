package app.layout;

import androidx.compose.foundation.layout.ColumnScopeInstance;

/** The column scope whose {@code weight} the code uses. */
public final class ColumnScope {
    public static final androidx.compose.foundation.layout.ColumnScope INSTANCE = ColumnScopeInstance.INSTANCE;

    private ColumnScope() {}
}
