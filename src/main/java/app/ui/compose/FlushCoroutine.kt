package app.ui.compose

import app.state.CoreHolder
import app.state.CoreState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

/** Drains [channel]; each signal clears the pending flag and advances the shared state when it has changes. */
class FlushCoroutine(
    val channel: Channel<Unit>,
) {
    suspend fun run(scope: CoroutineScope) {
        channel.consumeEach {
            FlushSignal.pending.set(false)
            var hasChanges = false
            // Changes are only read under the lock. advance() runs after the lock is released.
            synchronized(CoreState.lock) {
                val changes = (CoreState.state.get() as CoreHolder).changes
                // Null or empty changes do not trigger advance().
                if (changes != null && changes.hasItems()) {
                    hasChanges = true
                }
            }
            if (hasChanges) {
                CoreState.advance()
            }
        }
    }
}
