package room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import sqlite.SupportSqlStatement;

/**
 * Room's {@link EntityInsertionAdapter} as the DAO code calls it: a public bind on the
 * value-first statement, and createStatement for acquire.
 */
public abstract class EntityInsertAdapter extends EntityInsertionAdapter<Object> {
    public EntityInsertAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SupportSqlStatement statement, Object entity);

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        bind(new SupportSqlStatement(statement), entity);
    }

    public final SupportSqlStatement createStatement() {
        return new SupportSqlStatement(acquire());
    }

    public final void release(SupportSqlStatement statement) {
        release(statement.statement);
    }
}
