/*
 * Supplies the SQL for each shared write statement on the downloads table, chosen by kind, and
 * Room compiles it once per instance and reuses it. Kinds 1 to 5 delete one row or update one or
 * two columns of the row matching the id, always bound last. Kind 0 rewrites every column of one
 * row, and any kind above 5 empties the table.
 */
package app.dao;

import com.heyfiles.data.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadWriteStatement extends SharedSQLiteStatement {
    public final int kind;

    public DownloadWriteStatement(AppDatabase appDatabase, int n) {
        super(appDatabase);
        this.kind = n;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0: {
                // Eleven placeholders: the ten column values in the insert's order, then the id of
                // the row to match. OR ABORT ends the statement on a constraint failure.
                return "UPDATE OR ABORT `downloads` SET `id` = ?,`url` = ?,`filename` = ?,`filepath` = ?,`status` = ?,`totalBytes` = ?,`downloadedBytes` = ?,`speedBytesPerSec` = ?,`createdAt` = ?,`completedAt` = ? WHERE `id` = ?";
            }
            case 1: {
                return "DELETE FROM downloads WHERE id = ?";
            }
            case 2: {
                return "UPDATE downloads SET status = ? WHERE id = ?";
            }
            case 3: {
                return "UPDATE downloads SET downloadedBytes = ?, speedBytesPerSec = ? WHERE id = ?";
            }
            case 4: {
                return "UPDATE downloads SET totalBytes = ? WHERE id = ?";
            }
            case 5: {
                return "UPDATE downloads SET completedAt = ? WHERE id = ?";
            }
            default: {
                return "DELETE FROM downloads";
            }
        }
    }

    /**
     * This form fixes kind 0 and then checks the database argument for null.
     */
    public DownloadWriteStatement(AppDatabase appDatabase) {
        super(appDatabase);
        this.kind = 0;
        Intrinsics.checkNotNullParameter(appDatabase, "database");
    }
}
