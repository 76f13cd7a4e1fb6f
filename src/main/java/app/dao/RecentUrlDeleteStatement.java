package app.dao;

import com.heyfiles.data.db.AppDatabase;

import room.SharedStatement;

/**
 * Kind 0 deletes one recent URL by the id bound at index 1. Any other kind clears the table.
 */
public final class RecentUrlDeleteStatement extends SharedStatement {
    public final int kind;

    public RecentUrlDeleteStatement(AppDatabase appDatabase, int n) {
        this.kind = n;
        super(appDatabase);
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
