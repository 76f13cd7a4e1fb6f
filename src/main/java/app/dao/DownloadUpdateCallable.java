package app.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Writes one long value into one row of downloads in its own transaction. Kind 0 sets
 * completedAt, kind 1 totalBytes. The value is bound first and the id second, as in the SQL.
 */
public final class DownloadUpdateCallable implements Callable<Unit> {
    public final DownloadDao dao;
    public final long value;
    public final long id;
    public final int kind;

    public DownloadUpdateCallable(DownloadDao dao, long value, long id, int kind) {
        this.dao = dao;
        this.value = value;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Unit call() {
        SharedSQLiteStatement shared = kind == 0 ? dao.updateCompletedAtStatement : dao.updateTotalBytesStatement;
        SupportSQLiteStatement statement = shared.acquire();
        statement.bindLong(1, value);
        statement.bindLong(2, id);
        DownloadDao.execute(dao.database, shared, statement);
        return Unit.INSTANCE;
    }
}
