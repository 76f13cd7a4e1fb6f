package room;

import androidx.room.RoomSQLiteQuery;

/**
 * Room's {@link RoomSQLiteQuery} under the name the DAO code uses, whose bind takes the value
 * first and the index second.
 */
public final class RoomQuery {
    public final RoomSQLiteQuery query;

    private RoomQuery(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static RoomQuery acquire(String sql, int argumentCount) {
        return new RoomQuery(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void bindLong(long value, int index) {
        query.bindLong(index, value);
    }

    public void release() {
        query.release();
    }
}
