package sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A {@link SupportSQLiteStatement} under the name the DAO code uses, whose binds take the value
 * first and the index second.
 */
public final class SupportSqlStatement {
    public final SupportSQLiteStatement statement;

    public SupportSqlStatement(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(long value, int index) {
        statement.bindLong(index, value);
    }

    public void bindString(String value, int index) {
        statement.bindString(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public long executeInsert() {
        return statement.executeInsert();
    }
}
