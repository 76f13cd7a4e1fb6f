/*
 * When built from an AppDatabase, serves the recent_urls table. Inserts go through InsertCallable
 * kind 1 and a kind 1 DownloadInsertAdapter, getAll returns a Room Flow over a kind 2
 * InsertCallable, and both deletes reuse DownloadDao.execute with a RecentUrlDeleteStatement. The
 * four fields are typed Object and hold different things in each constructor. Every DAO method
 * casts them to Room types, so those methods work only on an instance made by the AppDatabase
 * constructor.
 */
package app.dao;

import android.graphics.Typeface;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.heyfiles.data.db.AppDatabase;
import com.heyfiles.data.db.RecentUrlEntity;

import glyph.GlyphCache;
import glyph.GlyphEntry;
import metadata.MetadataEntry;
import metadata.MetadataTable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.flow.Flow;

public final class RecentUrlDao {
    public final Object database;
    public final Object insertAdapter;
    public final Object deleteByIdStatement;
    public final Object deleteAllStatement;

    public RecentUrlDao() {
        // All four fields become empty CopyOnWriteArrayLists.
        this.database = new CopyOnWriteArrayList();
        this.insertAdapter = new CopyOnWriteArrayList();
        this.deleteByIdStatement = new CopyOnWriteArrayList();
        this.deleteAllStatement = new CopyOnWriteArrayList();
    }

    public RecentUrlDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        // The adapter's kind 1 binds recent_urls rows; delete kind 0 removes by id and kind 1
        // removes all rows.
        this.insertAdapter = new DownloadInsertAdapter(this, appDatabase, 1);
        this.deleteByIdStatement = new RecentUrlDeleteStatement(appDatabase, 0);
        this.deleteAllStatement = new RecentUrlDeleteStatement(appDatabase, 1);
    }

    // Builds the codepoint table and glyph cache from the metadata vector.
    public RecentUrlDao(Typeface typeface, MetadataTable metadataTable) {
        // Here deleteAllStatement holds the typeface, database holds the metadata table,
        // deleteByIdStatement holds a glyph cache created with 1024, and insertAdapter holds the
        // char array filled below.
        this.deleteAllStatement = typeface;
        this.database = metadataTable;
        this.deleteByIdStatement = new GlyphCache(1024);
        // A vtableOffset of 0 means the field is absent, and the size is then 0. Otherwise the int
        // stored at the field is added to the field's own position to reach the vector, and the
        // vector's first int is its length.
        int n = metadataTable.vtableOffset(6);
        int size;
        if (n != 0) {
            int n2 = n + metadataTable.position;
            int n3 = metadataTable.buffer.getInt(n2) + n2;
            size = metadataTable.buffer.getInt(n3);
        } else {
            size = 0;
        }
        // Two chars per entry are enough for any codepoint: Character.toChars writes one char for
        // a BMP codepoint and a surrogate pair above it. For example, 3 entries give a 6-char
        // array.
        this.insertAdapter = new char[size * 2];
        // The vector length is read again in the same way, so count equals size and the loop
        // covers every char pair.
        int n4 = metadataTable.vtableOffset(6);
        int count;
        if (n4 != 0) {
            int n5 = n4 + metadataTable.position;
            int n6 = metadataTable.buffer.getInt(n5) + n5;
            count = metadataTable.buffer.getInt(n6);
        } else {
            count = 0;
        }
        for (int n3 = 0; n3 < count; n3++) {
            GlyphEntry glyphEntry = new GlyphEntry(this, n3);
            MetadataEntry metadataEntry = glyphEntry.metadataEntry();
            int n2 = metadataEntry.vtableOffset(4);
            // Entry n3 writes its codepoint at char index n3 * 2; entry 1, for example, fills
            // indices 2 and 3. An absent field writes codepoint 0.
            Character.toChars(n2 != 0 ? metadataEntry.buffer.getInt(n2 + metadataEntry.position) : 0, (char[]) this.insertAdapter, n3 * 2);
            // An entry with no codepoints stops construction with an IllegalArgumentException
            // before anything is put in the cache.
            if ((glyphEntry.codepointsLength() > 0 ? 1 : 0) == 0) {
                throw new IllegalArgumentException("invalid metadata codepoint length");
            }
            ((GlyphCache) this.deleteByIdStatement).put(glyphEntry, 0, glyphEntry.codepointsLength() - 1);
        }
    }

    /** Records a visited page and returns its id; an id of 0 gets a generated one. */
    public final long insert(RecentUrlEntity entity) {
        // Runs on the calling thread inside its own transaction. An entity whose non-zero id is
        // already stored replaces that row, because of INSERT OR REPLACE.
        return (Long) new InsertCallable(this, 1, entity).call();
    }

    /** Visited pages, latest first, read again whenever the table changes. */
    public final Flow<List<RecentUrlEntity>> getAll() {
        // No arguments. The kind 2 InsertCallable maps every row and keeps the query until its
        // finalize, because the Flow runs it again after each change to recent_urls.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM recent_urls ORDER BY visitedAt DESC", 0);
        return CoroutinesRoom.createFlow((RoomDatabase) this.database, false, new String[]{"recent_urls"}, new InsertCallable(this, 2, roomQuery));
    }

    public final void deleteById(long id) {
        SharedSQLiteStatement shared = (SharedSQLiteStatement) this.deleteByIdStatement;
        SupportSQLiteStatement statement = shared.acquire();
        // execute runs the delete in its own transaction and releases the statement whether or not
        // the delete succeeds.
        statement.bindLong(1, id);
        DownloadDao.execute((RoomDatabase) this.database, shared, statement);
    }

    public final void deleteAll() {
        SharedSQLiteStatement shared = (SharedSQLiteStatement) this.deleteAllStatement;
        // The kind 1 statement binds nothing and deletes every row of recent_urls.
        DownloadDao.execute((RoomDatabase) this.database, shared, shared.acquire());
    }
}
