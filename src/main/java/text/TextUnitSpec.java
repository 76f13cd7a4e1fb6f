package text;

import android.database.Cursor;

import androidx.room.CoroutinesRoomKt;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.coroutines.CoroutineContext;

/** Room's query helpers under the name the DAO code uses. */
public final class TextUnitSpec {
    private TextUnitSpec() {
    }

    public static Cursor query(RoomDatabase database, RoomSQLiteQuery query) {
        return DBUtil.query(database, query, false, null);
    }

    public static int columnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /** The dispatcher Room runs a query on outside a transaction. */
    public static CoroutineContext transactionContext(RoomDatabase database) {
        return CoroutinesRoomKt.getQueryDispatcher(database);
    }
}
