package app.state

import androidx.compose.runtime.snapshots.Snapshot
import java.util.concurrent.atomic.AtomicReference

/**
 * Stands in for the snapshot system's internal global state (its lock, the current global snapshot and
 * advanceGlobalSnapshot): it records the state objects written outside a snapshot, and [advance] starts a
 * new record and has Compose send the apply notifications for the writes.
 */
object CoreState {
    @JvmField val lock = Any()
    @JvmField val state = AtomicReference<Any>(CoreHolder())

    init {
        Snapshot.registerGlobalWriteObserver { written ->
            synchronized(lock) { (state.get() as CoreHolder).record(written) }
        }
    }

    fun advance() {
        synchronized(lock) { state.set(CoreHolder()) }
        Snapshot.sendApplyNotifications()
    }
}
