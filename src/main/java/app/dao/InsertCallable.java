/*
 * Callables shared by both DAOs, with kind choosing the work. Kind 0 inserts a DownloadEntity
 * through DownloadDao, and kind 1 inserts a RecentUrlEntity through RecentUrlDao. Any other kind
 * runs the RoomSQLiteQuery held in the download field and maps the recent_urls rows to a list. The
 * inserts bind through the DAO's insert adapter inside a transaction and return the row id. The
 * query kind is handed to Room's Flow and releases its query only in finalize, so the same object
 * can run many times.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heyfiles.data.db.DownloadEntity;
import com.heyfiles.data.db.RecentUrlEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class InsertCallable implements Callable {
    public final int kind;
    public final Object dao;
    /**
     * Holds a DownloadEntity, a RecentUrlEntity or a RoomSQLiteQuery, depending on kind.
     */
    public final Object download;

    public InsertCallable(Object object, int n, Object object2) {
        this.kind = n;
        this.dao = object;
        this.download = object2;
    }

    /**
     * Kind 0 uses DownloadDao, and every other kind uses RecentUrlDao; through call, only kinds 0
     * and 1 reach here. Both branches cast the dao field, so a wrong pairing fails with
     * ClassCastException.
     */
    public final Long insert() {
        switch (this.kind) {
            case 0: {
                DownloadDao downloadDao = (DownloadDao) this.dao;
                RoomDatabase roomDb = downloadDao.database;
                roomDb.beginTransaction();
                Long result;
                try {
                    DownloadInsertAdapter downloadInsertAdapter = downloadDao.insertAdapter;
                    DownloadEntity downloadEntity = (DownloadEntity) this.download;
                    // The inner finally releases the adapter's statement even if bind or
                    // executeInsert throws; the outer one always ends the transaction.
                    SupportSQLiteStatement statement = downloadInsertAdapter.acquire();
                    long l;
                    try {
                        downloadInsertAdapter.bind(statement, downloadEntity);
                        // executeInsert returns the SQLite row id. That is the generated id when
                        // nullif turned a 0 id into NULL, and the given id otherwise.
                        l = statement.executeInsert();
                    }
                    finally {
                        downloadInsertAdapter.release(statement);
                    }
                    result = l;
                    // Reached only when the insert returned; otherwise endTransaction rolls the
                    // write back.
                    roomDb.setTransactionSuccessful();
                }
                finally {
                    roomDb.endTransaction();
                }
                return result;
            }
            default: {
                RecentUrlDao recentUrlDao = (RecentUrlDao) this.dao;
                RoomDatabase roomDb = (RoomDatabase) recentUrlDao.database;
                roomDb.beginTransaction();
                Long result;
                try {
                    // RecentUrlDao's adapter is a kind 1 DownloadInsertAdapter, which binds
                    // recent_urls columns.
                    DownloadInsertAdapter insertAdapter = (DownloadInsertAdapter) recentUrlDao.insertAdapter;
                    RecentUrlEntity recentUrlEntity = (RecentUrlEntity) this.download;
                    SupportSQLiteStatement statement = insertAdapter.acquire();
                    long l;
                    try {
                        insertAdapter.bind(statement, recentUrlEntity);
                        l = statement.executeInsert();
                    }
                    finally {
                        insertAdapter.release(statement);
                    }
                    result = l;
                    roomDb.setTransactionSuccessful();
                }
                finally {
                    roomDb.endTransaction();
                }
                return result;
            }
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                return this.insert();
            }
            case 1: {
                return this.insert();
            }
            default: {
                // Runs the held query but leaves its release to finalize, so the Flow from
                // RecentUrlDao.getAll can run this object again.
                Cursor cursor = DBUtil.query((RoomDatabase) ((RecentUrlDao) this.dao).database, (RoomSQLiteQuery) this.download, false, null);
                ArrayList arrayList;
                try {
                    int n = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int n2 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int n3 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int n4 = CursorUtil.getColumnIndexOrThrow(cursor, "visitedAt");
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long l = cursor.getLong(n);
                        String string = cursor.getString(n2);
                        // title is nullable and goes through isNull; url, id and visitedAt are
                        // read directly.
                        String string2 = cursor.isNull(n3) ? null : cursor.getString(n3);
                        long l2 = cursor.getLong(n4);
                        arrayList.add(new RecentUrlEntity(l, string, string2, l2));
                    }
                }
                finally {
                    cursor.close();
                }
                return arrayList;
            }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        switch (this.kind) {
            case 2: {
                ((RoomSQLiteQuery) this.download).release();
                return;
            }
            default: {
                super.finalize();
                return;
            }
        }
    }
}
