package app.dao;

import android.os.CancellationSignal;

import app.download.DownloadCoroutine;

import c1.x_2;

import checks.Preconditions;

import com.google.gson.internal.p_2;
import com.heyfiles.data.db.AppDatabase;

import handler.CancellationHandler;

import room.RoomContinuation;
import room.RoomDb;
import room.RoomKeys;
import room.RoomQuery;
import room.RoomTransactions;

import text.TextUnitSpec;

import util.EqualityUtils;

import y5.e1_2;
import y5.f0;
import y5.k1_2;

/**
 * Data access for the downloads table. Each write statement is created once here and kept for
 * reuse.
 */
public final class DownloadDao {
    public final RoomDb database;
    public final DownloadInsertAdapter insertAdapter;
    public final DownloadWriteStatement deleteAllStatement;
    public final DownloadWriteStatement deleteByIdStatement;
    public final x_2 lock;
    public final DownloadWriteStatement updateCompletedAtStatement;
    public final DownloadWriteStatement updateProgressStatement;
    public final DownloadWriteStatement updateStatusStatement;
    public final DownloadWriteStatement updateTotalBytesStatement;

    public DownloadDao(AppDatabase appDatabase) {
        // The insert adapter and DownloadQuery call getClass on lock before every status
        // conversion, so lock must be non-null.
        this.lock = new x_2(0);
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
    public final Object getById(long id, i5.e_2 continuation) {
        // One placeholder, bound at index 1 below.
        RoomQuery roomQuery = RoomQuery.acquire("SELECT * FROM downloads WHERE id = ?", 1);
        roomQuery.bindLong(id, 1);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // Kind 2 routes to queryOne. That gives the matching entity or null, and it releases
        // roomQuery afterwards.
        DownloadQuery downloadQuery = new DownloadQuery(this, roomQuery, 2);
        RoomDb roomDb = this.database;
        Object result;
        if (roomDb.isOpen() && roomDb.getOpenHelper().getWritableDatabase().inTransaction()) {
            result = downloadQuery.call();
        } else {
            Preconditions.check(continuation.f().L(RoomKeys.Key));
            i5.j_2 coroutineContext = TextUnitSpec.transactionContext(roomDb);
            y5.h_2 cancellable = new y5.h_2(1, EqualityUtils.intercepted(continuation));
            cancellable.v();
            RoomContinuation roomContinuation = new RoomContinuation(downloadQuery, cancellable, null);
            i5.k_2 emptyContext = i5.k_2.k;
            if ((2 & 1) != 0) {
                coroutineContext = emptyContext;
            }
            int mode;
            if ((2 & 2) != 0) {
                mode = 1;
            } else {
                mode = 0;
            }
            i5.j_2 newContext = p_2.O(emptyContext, coroutineContext, true);
            e6.d_2 dispatcher = f0.a;
            if (newContext != dispatcher && newContext.L(i5.f_2.k) == null) {
                newContext = newContext.E(dispatcher);
            }
            if (mode == 0) {
                throw null;
            }
            y5.a_2 coroutine;
            if (mode == 2) {
                coroutine = new e1_2(newContext, roomContinuation);
            } else {
                coroutine = new k1_2(newContext, true);
            }
            coroutine.d0(mode, coroutine, roomContinuation);
            cancellable.x(new CancellationHandler(cancellationSignal, 3, coroutine));
            result = cancellable.u();
            j5.a_2 suspended = j5.a_2.COROUTINE_SUSPENDED;
        }
        return result;
    }

    /**
     * Keep this argument order: DownloadUpdateCallable takes value first and id second, the
     * reverse of this method's parameters.
     */
    public final Object update(long id, long value, DownloadCoroutine continuation) {
        DownloadUpdateCallable downloadUpdateCallable = new DownloadUpdateCallable(this, value, id, 1);
        return RoomTransactions.execute(this.database, downloadUpdateCallable, continuation);
    }
}
