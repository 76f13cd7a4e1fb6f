/*
 * Binds entities into Room insert statements for two tables, and kind picks the table. Kind 0
 * writes DownloadEntity rows into downloads, and any other value writes RecentUrlEntity rows into
 * recent_urls. Room compiles createQuery's SQL and calls bind for each entity, so the bind indices
 * must match createQuery's column list. Both inserts use INSERT OR REPLACE and wrap the id in
 * nullif(?, 0), so an id of 0 becomes NULL and SQLite assigns a new row id.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heyfiles.data.db.AppDatabase;
import com.heyfiles.data.db.DownloadEntity;
import com.heyfiles.data.db.RecentUrlEntity;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadInsertAdapter extends EntityInsertionAdapter<Object> {
    public final int kind;
    public final Object dao;

    /**
     * object is the owning DAO, and only kind 0 reads it, casting it to DownloadDao.
     */
    public DownloadInsertAdapter(Object object, AppDatabase appDatabase, int n) {
        super(appDatabase);
        this.kind = n;
        this.dao = object;
        Intrinsics.checkNotNullParameter(appDatabase, "database");
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
        switch (this.kind) {
            case 0: {
                DownloadEntity downloadEntity = (DownloadEntity) object;
                // Index 1 feeds nullif(?, 0). Binding 0 stores a generated id; any other id
                // replaces the row that has that id.
                supportSQLiteStatement.bindLong(1, downloadEntity.id);
                supportSQLiteStatement.bindString(2, downloadEntity.url);
                supportSQLiteStatement.bindString(3, downloadEntity.filename);
                supportSQLiteStatement.bindString(4, downloadEntity.filepath);
                ((DownloadDao) this.dao).lock.getClass();
                DownloadStatus status = downloadEntity.status;
                // A null status throws here, after the first four columns are bound and before the
                // rest.
                Intrinsics.checkNotNullParameter(status, "status");
                supportSQLiteStatement.bindString(5, status.name());
                supportSQLiteStatement.bindLong(6, downloadEntity.totalBytes);
                supportSQLiteStatement.bindLong(7, downloadEntity.downloadedBytes);
                supportSQLiteStatement.bindLong(8, downloadEntity.speedBytesPerSec);
                supportSQLiteStatement.bindLong(9, downloadEntity.createdAt);
                Long completedAt = downloadEntity.completedAt;
                // A null completedAt is stored as SQL NULL, which DownloadQuery reads back as null
                // instead of 0.
                if (completedAt == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindLong(10, completedAt);
                }
                return;
            }
            default: {
                RecentUrlEntity recentUrlEntity = (RecentUrlEntity) object;
                supportSQLiteStatement.bindLong(1, recentUrlEntity.id);
                supportSQLiteStatement.bindString(2, recentUrlEntity.url);
                String title = recentUrlEntity.title;
                // The title is optional. Null becomes SQL NULL, and InsertCallable's read turns it
                // back into null.
                if (title == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, title);
                }
                supportSQLiteStatement.bindLong(4, recentUrlEntity.visitedAt);
                return;
            }
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0: {
                return "INSERT OR REPLACE INTO `downloads` (`id`,`url`,`filename`,`filepath`,`status`,`totalBytes`,`downloadedBytes`,`speedBytesPerSec`,`createdAt`,`completedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }
            default: {
                return "INSERT OR REPLACE INTO `recent_urls` (`id`,`url`,`title`,`visitedAt`) VALUES (nullif(?, 0),?,?,?)";
            }
        }
    }
}
