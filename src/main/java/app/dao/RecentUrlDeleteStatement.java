/*
 * Supplies the SQL for RecentUrlDao's two shared delete statements: kind 0 removes the row whose
 * id is bound at index 1, and any other kind empties recent_urls.
 */
package app.dao;

import com.heyfiles.data.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class RecentUrlDeleteStatement extends SharedSQLiteStatement {
    public final int kind;

    public RecentUrlDeleteStatement(AppDatabase appDatabase, int n) {
        super(appDatabase);
        this.kind = n;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0: {
                return "DELETE FROM recent_urls WHERE id = ?";
            }
            default: {
                return "DELETE FROM recent_urls";
            }
        }
    }
}
