package app.dao;

import com.heyfiles.data.db.AppDatabase;
import com.heyfiles.data.db.DownloadEntity;
import com.heyfiles.data.db.RecentUrlEntity;

import room.EntityInsertAdapter;
import sqlite.SupportSqlStatement;
import checks.EqualityUtils;

/**
 * Insert adapter for two tables. Kind 0 writes downloads rows and any other kind writes
 * recent_urls rows, so dao must be a DownloadDao for kind 0.
 */
public final class DownloadInsertAdapter extends EntityInsertAdapter {
    public final int kind;
    public final Object dao;

    public DownloadInsertAdapter(Object object, AppDatabase appDatabase, int n) {
        super(appDatabase);
        this.kind = n;
        this.dao = object;
        EqualityUtils.checkNotNullParameter(appDatabase, "database");
    }

    @Override
    public final void bind(SupportSqlStatement supportSqlStatement, Object object) {
        switch (this.kind) {
            case 0: {
                DownloadEntity downloadEntity = (DownloadEntity) object;
                // Bind indexes start at 1 and follow the column list in createQuery, so reorder
                // both together.
                supportSqlStatement.bindLong(downloadEntity.id, 1);
                supportSqlStatement.bindString(downloadEntity.url, 2);
                supportSqlStatement.bindString(downloadEntity.filename, 3);
                supportSqlStatement.bindString(downloadEntity.filepath, 4);
                ((DownloadDao) this.dao).lock.getClass();
                DownloadStatus status = downloadEntity.status;
                EqualityUtils.checkNotNullParameter(status, "status");
                // Status is stored as its constant name, and reads turn it back with valueOf.
                // Renaming a constant leaves older rows unreadable.
                supportSqlStatement.bindString(status.name(), 5);
                supportSqlStatement.bindLong(downloadEntity.totalBytes, 6);
                supportSqlStatement.bindLong(downloadEntity.downloadedBytes, 7);
                supportSqlStatement.bindLong(downloadEntity.speedBytesPerSec, 8);
                supportSqlStatement.bindLong(downloadEntity.createdAt, 9);
                Long completedAt = downloadEntity.completedAt;
                // A missing completion time is bound as SQL NULL so it reads back as null.
                if (completedAt == null) {
                    supportSqlStatement.bindNull(10);
                } else {
                    supportSqlStatement.bindLong(completedAt, 10);
                }
                return;
            }
            default: {
                RecentUrlEntity recentUrlEntity = (RecentUrlEntity) object;
                supportSqlStatement.bindLong(recentUrlEntity.id, 1);
                supportSqlStatement.bindString(recentUrlEntity.url, 2);
                String title = recentUrlEntity.title;
                if (title == null) {
                    supportSqlStatement.bindNull(3);
                } else {
                    supportSqlStatement.bindString(title, 3);
                }
                supportSqlStatement.bindLong(recentUrlEntity.visitedAt, 4);
                return;
            }
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0: {
                // nullif turns an id of 0 into NULL, so a new entity gets a generated key. A row
                // conflicting on a unique key is replaced.
                return "INSERT OR REPLACE INTO `downloads` (`id`,`url`,`filename`,`filepath`,`status`,`totalBytes`,`downloadedBytes`,`speedBytesPerSec`,`createdAt`,`completedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }
            default: {
                return "INSERT OR REPLACE INTO `recent_urls` (`id`,`url`,`title`,`visitedAt`) VALUES (nullif(?, 0),?,?,?)";
            }
        }
    }
}
