package app.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/** What a disposable effect leaves behind: kind 8 clears the state it was set up over when the effect leaves. */
class DisposeAction(val kind: Int, val state: MutableState<Any?>) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            8 -> state.value = null
        }
    }
}
