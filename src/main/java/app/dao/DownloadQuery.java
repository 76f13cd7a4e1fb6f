/*
 * Runs one prepared SELECT on the downloads table and maps the rows to DownloadEntity objects,
 * with kind choosing the shape of the result. Kinds 0 and 1 return every row as a list; kind 2 and
 * any other value return the first row or null. Column indexes are looked up by name on each run,
 * so column order does not matter, but a missing column throws. Kind 2 serves a one-shot read and
 * releases its query as soon as it has read. Kinds 0, 1 and 3 serve repeated runs and release the
 * query only when this object is finalized.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.heyfiles.data.db.DownloadEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadQuery implements Callable<Object> {
    public final int kind;
    public final DownloadDao dao;
    public final RoomSQLiteQuery statement;

    public DownloadQuery(DownloadDao downloadDao, RoomSQLiteQuery roomQuery, int n) {
        this.kind = n;
        this.dao = downloadDao;
        this.statement = roomQuery;
    }

    /**
     * Reads at most one row. moveToFirst returns false on an empty result, so downloadEntity stays
     * null.
     */
    public final DownloadEntity queryOne() {
        DownloadEntity downloadEntity = null;
        Cursor cursor;
        switch (this.kind) {
            case 2: {
                // False tells Room not to copy the cursor, and null passes no cancellation signal.
                cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    // Each index is found by column name, so a missing column throws before any
                    // row is read.
                    int n = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int n2 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int n3 = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
                    int n4 = CursorUtil.getColumnIndexOrThrow(cursor, "filepath");
                    int n5 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int n6 = CursorUtil.getColumnIndexOrThrow(cursor, "totalBytes");
                    int n7 = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedBytes");
                    int n8 = CursorUtil.getColumnIndexOrThrow(cursor, "speedBytesPerSec");
                    int n9 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int n10 = CursorUtil.getColumnIndexOrThrow(cursor, "completedAt");
                    if (cursor.moveToFirst()) {
                        long l = cursor.getLong(n);
                        String string = cursor.getString(n2);
                        String string2 = cursor.getString(n3);
                        String string3 = cursor.getString(n4);
                        String string4 = cursor.getString(n5);
                        this.dao.lock.getClass();
                        // A NULL status column fails here with a NullPointerException, not later
                        // inside valueOf.
                        Intrinsics.checkNotNullParameter(string4, "name");
                        // valueOf throws IllegalArgumentException for any stored name that is not
                        // a DownloadStatus constant, so such a row cannot be read.
                        DownloadStatus downloadStatus = DownloadStatus.valueOf(string4);
                        long l2 = cursor.getLong(n6);
                        long l3 = cursor.getLong(n7);
                        long l4 = cursor.getLong(n8);
                        long l5 = cursor.getLong(n9);
                        // completedAt goes through isNull, so a NULL column becomes null instead
                        // of the 0 that getLong would give.
                        Long l6 = !cursor.isNull(n10) ? Long.valueOf(cursor.getLong(n10)) : null;
                        downloadEntity = new DownloadEntity(l, string, string2, string3, downloadStatus, l2, l3, l4, l5, l6);
                    }
                }
                finally {
                    cursor.close();
                    // Kind 2 comes from getById, which runs the query once, so the query goes back
                    // to Room's pool right after the cursor is closed.
                    this.statement.release();
                }
                return downloadEntity;
            }
            // Kind 3, from observeById, lands here. The mapping is the same as kind 2, but the
            // query stays acquired so the Flow can run it again; finalize releases it.
            default: {
                cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    int n15 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int n16 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int n17 = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
                    int n18 = CursorUtil.getColumnIndexOrThrow(cursor, "filepath");
                    int n19 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int n20 = CursorUtil.getColumnIndexOrThrow(cursor, "totalBytes");
                    int n21 = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedBytes");
                    int n22 = CursorUtil.getColumnIndexOrThrow(cursor, "speedBytesPerSec");
                    int n23 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int n24 = CursorUtil.getColumnIndexOrThrow(cursor, "completedAt");
                    // If the id has been deleted, the cursor is empty and the Flow emits null.
                    if (cursor.moveToFirst()) {
                        long l = cursor.getLong(n15);
                        String string6 = cursor.getString(n16);
                        String string7 = cursor.getString(n17);
                        String string8 = cursor.getString(n18);
                        String string9 = cursor.getString(n19);
                        this.dao.lock.getClass();
                        Intrinsics.checkNotNullParameter(string9, "name");
                        DownloadStatus downloadStatus = DownloadStatus.valueOf(string9);
                        long l7 = cursor.getLong(n20);
                        long l8 = cursor.getLong(n21);
                        long l9 = cursor.getLong(n22);
                        long l10 = cursor.getLong(n23);
                        Long l11 = !cursor.isNull(n24) ? Long.valueOf(cursor.getLong(n24)) : null;
                        downloadEntity = new DownloadEntity(l, string6, string7, string8, downloadStatus, l7, l8, l9, l10, l11);
                    }
                }
                finally {
                    cursor.close();
                }
                return downloadEntity;
            }
        }
    }

    /**
     * Maps every row in cursor order. The list is sized from getCount, and an empty table gives an
     * empty list, not null.
     */
    public final ArrayList queryAll() {
        Cursor cursor;
        switch (this.kind) {
            case 0: {
                cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                ArrayList arrayList;
                try {
                    int n = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int n2 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int n3 = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
                    int n4 = CursorUtil.getColumnIndexOrThrow(cursor, "filepath");
                    int n5 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int n6 = CursorUtil.getColumnIndexOrThrow(cursor, "totalBytes");
                    int n7 = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedBytes");
                    int n8 = CursorUtil.getColumnIndexOrThrow(cursor, "speedBytesPerSec");
                    int n9 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int n10 = CursorUtil.getColumnIndexOrThrow(cursor, "completedAt");
                    arrayList = new ArrayList(cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each row once.
                    // With getAll's ORDER BY createdAt DESC, the newest download comes first.
                    while (cursor.moveToNext()) {
                        long l = cursor.getLong(n);
                        String string = cursor.getString(n2);
                        String string2 = cursor.getString(n3);
                        String string3 = cursor.getString(n4);
                        String string4 = cursor.getString(n5);
                        this.dao.lock.getClass();
                        Intrinsics.checkNotNullParameter(string4, "name");
                        DownloadStatus downloadStatus = DownloadStatus.valueOf(string4);
                        long l2 = cursor.getLong(n6);
                        long l3 = cursor.getLong(n7);
                        long l4 = cursor.getLong(n8);
                        long l6 = cursor.getLong(n9);
                        // A NULL completedAt stays null in the entity; a stored 0 would come back
                        // as 0.
                        Long l5 = cursor.isNull(n10) ? null : Long.valueOf(cursor.getLong(n10));
                        arrayList.add(new DownloadEntity(l, string, string2, string3, downloadStatus, l2, l3, l4, l6, l5));
                    }
                }
                finally {
                    cursor.close();
                }
                return arrayList;
            }
            // Kind 1 lands here, with the same mapping as kind 0; call never sends kinds 2 or 3 to
            // queryAll.
            default: {
                cursor = DBUtil.query(this.dao.database, this.statement, false, null);
                ArrayList arrayList;
                try {
                    int n = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int n11 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int n12 = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
                    int n13 = CursorUtil.getColumnIndexOrThrow(cursor, "filepath");
                    int n14 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int n15 = CursorUtil.getColumnIndexOrThrow(cursor, "totalBytes");
                    int n16 = CursorUtil.getColumnIndexOrThrow(cursor, "downloadedBytes");
                    int n17 = CursorUtil.getColumnIndexOrThrow(cursor, "speedBytesPerSec");
                    int n18 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int n19 = CursorUtil.getColumnIndexOrThrow(cursor, "completedAt");
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long l = cursor.getLong(n);
                        String string = cursor.getString(n11);
                        String string5 = cursor.getString(n12);
                        String string6 = cursor.getString(n13);
                        String string7 = cursor.getString(n14);
                        this.dao.lock.getClass();
                        Intrinsics.checkNotNullParameter(string7, "name");
                        DownloadStatus downloadStatus = DownloadStatus.valueOf(string7);
                        long l6 = cursor.getLong(n15);
                        long l7 = cursor.getLong(n16);
                        long l8 = cursor.getLong(n17);
                        long l10 = cursor.getLong(n18);
                        Long l9 = cursor.isNull(n19) ? null : Long.valueOf(cursor.getLong(n19));
                        arrayList.add(new DownloadEntity(l, string, string5, string6, downloadStatus, l6, l7, l8, l10, l9));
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
            case 0:
            case 1:
            case 3:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                return this.queryAll();
            }
            case 1: {
                return this.queryAll();
            }
            case 2: {
                return this.queryOne();
            }
            default: {
                return this.queryOne();
            }
        }
    }
}
