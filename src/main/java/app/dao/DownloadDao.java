/*
 * Data access for the downloads table, built on Room. The constructor creates one insert adapter
 * and one shared write statement per update or delete, and an integer kind picks the SQL for each.
 * Plain writes acquire a shared statement, bind arguments in the order of its SQL placeholders,
 * and pass it to execute, which wraps it in a transaction and releases it. Reads give a
 * DownloadQuery to Room, either as a Flow that runs the query again when the downloads table
 * changes or as a suspending one-shot call. Insert and updateCompletedAt run their callables on
 * the calling thread.
 */
package app.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.CoroutinesRoomKt;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.TransactionElement;
import androidx.sqlite.db.SupportSQLiteStatement;

import checks.Preconditions;

import com.google.gson.internal.CollectionIntrinsicsKt;
import com.heyfiles.data.db.AppDatabase;
import com.heyfiles.data.db.DownloadEntity;

import handler.CancellationHandler;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DispatchedTaskKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;

import room.LazyStandaloneCoroutine;
import room.RoomContinuation;
import room.StandaloneCoroutine;

public final class DownloadDao {
    public final RoomDatabase database;
    public final DownloadInsertAdapter insertAdapter;
    public final DownloadWriteStatement deleteAllStatement;
    public final DownloadWriteStatement deleteByIdStatement;
    public final Object lock;
    public final DownloadWriteStatement updateCompletedAtStatement;
    public final DownloadWriteStatement updateProgressStatement;
    public final DownloadWriteStatement updateStatusStatement;
    public final DownloadWriteStatement updateTotalBytesStatement;

    /**
     * The kinds map to SQL in DownloadWriteStatement.createQuery: 1 deletes by id, 2 sets status,
     * 3 sets progress, 4 sets total bytes, 5 sets completedAt, and 6 falls to the default branch,
     * which deletes all rows. Kind 0 of DownloadInsertAdapter selects the downloads insert, not
     * the recent_urls one.
     */
    public DownloadDao(AppDatabase appDatabase) {
        this.lock = new Object();
        this.database = appDatabase;
        this.insertAdapter = new DownloadInsertAdapter(this, appDatabase, 0);
        new DownloadWriteStatement(appDatabase);
        this.deleteByIdStatement = new DownloadWriteStatement(appDatabase, 1);
        this.updateStatusStatement = new DownloadWriteStatement(appDatabase, 2);
        this.updateProgressStatement = new DownloadWriteStatement(appDatabase, 3);
        this.updateTotalBytesStatement = new DownloadWriteStatement(appDatabase, 4);
        this.updateCompletedAtStatement = new DownloadWriteStatement(appDatabase, 5);
        this.deleteAllStatement = new DownloadWriteStatement(appDatabase, 6);
    }

    // Queries directly when already inside a transaction, otherwise on a coroutine bound to a cancellation signal.
    public final Object getById(long id, Continuation continuation) {
        // Room pools RoomSQLiteQuery objects by argument count. This query has one bind slot, and
        // DownloadQuery kind 2 gives it back to the pool right after its single read.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE id = ?", 1);
        roomQuery.bindLong(1, id);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // Kind 2 sends call() to queryOne, which reads only the first row and yields null when no
        // download has this id.
        DownloadQuery downloadQuery = new DownloadQuery(this, roomQuery, 2);
        RoomDatabase roomDb = this.database;
        Object result;
        // When the calling thread already holds an open transaction, the query runs right here on
        // that thread, and result is the entity or null, never a suspension marker.
        if (roomDb.isOpen() && roomDb.getOpenHelper().getWritableDatabase().inTransaction()) {
            result = downloadQuery.call();
        } else {
            Preconditions.check(continuation.getContext().get(TransactionElement.Key));
            // Room's query dispatcher for this database; it becomes the context in which the
            // standalone coroutine runs the query.
            CoroutineContext coroutineContext = CoroutinesRoomKt.getQueryDispatcher(roomDb);
            // Wrapping the caller's continuation in a cancellable one lets the caller's
            // cancellation be passed on below. It also lets getResult return either the value or
            // the suspension marker.
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), DispatchedTaskKt.MODE_CANCELLABLE);
            cancellable.initCancellability();
            RoomContinuation roomContinuation = new RoomContinuation(downloadQuery, cancellable);
            EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
            // The constant 2 carries flags. Bit 1 is clear, so the query dispatcher is kept and is
            // not replaced by the empty context.
            if ((2 & 1) != 0) {
                coroutineContext = emptyContext;
            }
            int mode;
            // Bit 2 is set, so mode is 1. The throw below is then not reached, and a
            // StandaloneCoroutine starts at once with CoroutineStart.DEFAULT.
            if ((2 & 2) != 0) {
                mode = 1;
            } else {
                mode = 0;
            }
            CoroutineContext newContext = CollectionIntrinsicsKt.plus(emptyContext, coroutineContext, true);
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // Dispatchers.Default is added only when the merged context has no
            // ContinuationInterceptor of its own, so the coroutine always has something to run on.
            if (newContext != dispatcher && newContext.get(ContinuationInterceptor.Key) == null) {
                newContext = newContext.plus(dispatcher);
            }
            if (mode == 0) {
                throw null;
            }
            AbstractCoroutine coroutine;
            if (mode == 2) {
                coroutine = new LazyStandaloneCoroutine(newContext, roomContinuation);
            } else {
                coroutine = new StandaloneCoroutine(newContext, true);
            }
            coroutine.start(mode == 2 ? CoroutineStart.LAZY : CoroutineStart.DEFAULT, coroutine, roomContinuation);
            // Registered after start, so cancelling the caller reaches the handler. The handler is
            // given the cancellation signal and the running coroutine.
            cancellable.invokeOnCancellation(new CancellationHandler(cancellationSignal, 3, coroutine));
            // If the coroutine has already resumed the continuation, this is the entity or null.
            // Otherwise it is the suspension marker, and the caller is resumed later.
            result = cancellable.getResult();
        }
        return result;
    }

    /**
     * Runs the callable through Room's suspending execute with inTransaction set to true, so the
     * work runs in a transaction away from the caller. The callable gets value before id, the
     * reverse of this method's parameter order.
     */
    public final Object update(long id, long value, Continuation continuation) {
        DownloadUpdateCallable downloadUpdateCallable = new DownloadUpdateCallable(this, value, id, 1);
        return CoroutinesRoom.execute(this.database, true, downloadUpdateCallable, continuation);
    }

    /** Inserts a download and returns its id; an id of 0 gets a generated one. */
    public final long insert(DownloadEntity entity) {
        // Runs on the calling thread, and InsertCallable kind 0 opens its own transaction. An
        // entity whose non-zero id is already stored replaces that row, because the adapter's SQL
        // is INSERT OR REPLACE.
        return (Long) new InsertCallable(this, 0, entity).call();
    }

    /** Every download, newest first, read again whenever the table changes. */
    public final Flow<List<DownloadEntity>> getAll() {
        // The query has no bind arguments. DownloadQuery kind 0 keeps it acquired across runs,
        // because the Flow runs it again after every change, and releases it only in finalize.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM downloads ORDER BY createdAt DESC", 0);
        // The table-name array tells Room's invalidation tracker which table's changes trigger a
        // new query. False means each read runs outside a transaction.
        return (Flow) CoroutinesRoom.createFlow(this.database, false, new String[]{"downloads"}, new DownloadQuery(this, roomQuery, 0));
    }

    /** One download (null once it is gone), read again whenever the table changes. */
    public final Flow<DownloadEntity> observeById(long id) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM downloads WHERE id = ?", 1);
        roomQuery.bindLong(1, id);
        // Kind 3 takes queryOne's default branch, which does not release the query after a read,
        // so the Flow can run it again.
        return (Flow) CoroutinesRoom.createFlow(this.database, false, new String[]{"downloads"}, new DownloadQuery(this, roomQuery, 3));
    }

    public final void deleteById(long id) {
        // acquire hands out the shared compiled statement, or a new one while that one is in use.
        // execute releases it, so nothing may use the statement after that call.
        SupportSQLiteStatement statement = this.deleteByIdStatement.acquire();
        statement.bindLong(1, id);
        execute(this.database, this.deleteByIdStatement, statement);
    }

    public final void deleteAll() {
        // There is nothing to bind. Every row in downloads is removed, and Room's invalidation
        // tracker then reruns each Flow over the table.
        execute(this.database, this.deleteAllStatement, this.deleteAllStatement.acquire());
    }

    public final void updateStatus(long id, DownloadStatus status) {
        SupportSQLiteStatement statement = this.updateStatusStatement.acquire();
        // Status is stored as the enum constant's name, and DownloadQuery turns it back with
        // valueOf. Renaming a DownloadStatus constant therefore makes rows written before the
        // rename unreadable.
        statement.bindString(1, status.name());
        statement.bindLong(2, id);
        execute(this.database, this.updateStatusStatement, statement);
    }

    public final void updateProgress(long id, long downloadedBytes, long speedBytesPerSec) {
        SupportSQLiteStatement statement = this.updateProgressStatement.acquire();
        // The bind indices follow the SQL placeholders: downloadedBytes first, then speed, then
        // the id in the WHERE clause.
        statement.bindLong(1, downloadedBytes);
        statement.bindLong(2, speedBytesPerSec);
        statement.bindLong(3, id);
        execute(this.database, this.updateProgressStatement, statement);
    }

    public final void updateCompletedAt(long id, long completedAt) {
        // Runs the kind 0 callable on the calling thread, unlike update, which runs kind 1 through
        // Room's coroutine execute.
        new DownloadUpdateCallable(this, completedAt, id, 0).call();
    }

    /** Puts a paused or stopped download back in the queue for the download service. */
    public final void startDownload(long id) {
        // Only the status column changes; progress, byte counts and timestamps keep their stored
        // values.
        updateStatus(id, DownloadStatus.QUEUED);
    }

    /** Runs one update or delete in its own transaction and hands the statement back. */
    static void execute(RoomDatabase database, SharedSQLiteStatement shared, SupportSQLiteStatement statement) {
        // The outer finally releases the statement even when beginTransaction or the update
        // throws, so a failed write leaves no shared statement held.
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Marked successful only after the update returns. If the update throws,
                // endTransaction rolls the write back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            shared.release(statement);
        }
    }
}
