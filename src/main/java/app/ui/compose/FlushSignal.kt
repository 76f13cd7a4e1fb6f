package app.ui.compose

import java.util.concurrent.atomic.AtomicBoolean

/** Stands in for GlobalSnapshotManager's internal flag: set while a flush signal is on its way to [FlushCoroutine]. */
object FlushSignal {
    @JvmField val pending = AtomicBoolean(false)
}
