package app.ui.compose

import android.content.res.Configuration
import android.view.KeyEvent
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import app.browser.BrowserView
import app.effects.DisposeAction
import app.nav.SidebarKt
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Lambda

/** Single-argument lambda whose branch is picked by [kind]; the branches write into [state]. */
class StateLambda(
    val state: MutableState<Any?>,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Stores a copy made with the copy constructor, so later changes to the passed
        // Configuration do not alter the stored value.
        0 -> { state.value = (p1 as Configuration).let { Configuration(it) }; Unit }
        // All of these kinds go through updateState, which picks hasFocus or isFocused from the event for
        // each kind.
        1, 2, 4, 9, 10, 11, 12, 13, 14, 15, 17, 20, 21, 22, 23, 27, 28 -> { updateState(p1 as FocusState); Unit }
        3 -> {
            p1 as DisposableEffectScope
            // The scope is only cast. The result is a DisposeAction of kind 8 over the same state.
            DisposeAction(8, state)
        }
        5 -> onKeyEvent((p1 as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent)
        6 -> { updateState(p1 as FocusState); Unit }
        // Returns false when no BrowserView is stored, so the key is left unconsumed.
        7 -> (state.value as BrowserView?)?.handleKey((p1 as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent) ?: false
        8 -> { state.value = p1 as String; Unit }
        16 -> { state.value = p1 as TextFieldValue; Unit }
        18 -> onKeyEvent((p1 as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent)
        19 -> { state.value = p1 as String; Unit }
        // Kinds 24 to 26 receive a bare Boolean rather than a FocusState.
        24, 25, 26 -> { updateFlag(p1 as Boolean); Unit }
        else -> { updateState(p1 as FocusState); Unit }
    }

    fun updateState(p1: FocusState) {
        when (kind) {
            1 -> state.value = p1.isFocused
            2 -> state.value = p1.isFocused
            4 -> state.value = p1.isFocused
            // Resets only when isFocused is true. A false event leaves the view as it is.
            6 -> if (p1.isFocused) {
                val v = state.value as BrowserView?
                if (v != null) {
                    // Drop pending input and re-centre on the view's middle.
                    v.touchPoints.clear()
                    v.offset.set(0, 0)
                    v.motion.set(0.0f, 0.0f)
                    v.scheduler.removeCallbacks(v.pendingTask)
                    // Skipped while either size is 0. A 1080x1920 view centres at (540.0, 960.0).
                    if (v.width > 0 && v.height > 0) {
                        v.center.set(v.width / 2.0f, v.height / 2.0f)
                    }
                }
            }
            9 -> state.value = p1.hasFocus
            10 -> state.value = p1.isFocused
            11 -> state.value = p1.hasFocus
            12 -> state.value = p1.isFocused
            13 -> state.value = p1.isFocused
            14 -> state.value = p1.isFocused
            15 -> state.value = p1.isFocused
            17 -> state.value = p1.isFocused
            20 -> state.value = p1.isFocused
            21 -> state.value = p1.isFocused
            22 -> state.value = p1.isFocused
            23 -> {
                val focused = p1.hasFocus
                // The value read here is discarded; only focused is stored.
                SidebarKt.expandedWidth
                state.value = focused
            }
            27 -> state.value = p1.hasFocus
            28 -> state.value = p1.hasFocus
            else -> state.value = p1.isFocused
        }
    }

    fun updateFlag(v: Boolean) {
        when (kind) {
            24 -> { SidebarKt.expandedWidth; state.value = v }
            25 -> { SidebarKt.expandedWidth; state.value = v }
            else -> { SidebarKt.expandedWidth; state.value = v }
        }
    }

    fun onKeyEvent(e: KeyEvent): Boolean = when (kind) {
        // Consumes the event only when it is a key down and the key matches either trigger
        // key. Any other event returns false and leaves the state unchanged.
        5 -> if (androidx.compose.ui.input.key.KeyEvent(e).type == KeyEventType.KeyDown &&
            (Key(e.keyCode) == Key.Enter ||
                Key(e.keyCode) == Key.DirectionCenter)
        ) { state.value = true; true } else false
        7 -> (state.value as BrowserView?)?.handleKey(e) ?: false
        else -> if (androidx.compose.ui.input.key.KeyEvent(e).type == KeyEventType.KeyDown &&
            (Key(e.keyCode) == Key.Enter ||
                Key(e.keyCode) == Key.DirectionCenter)
        ) { state.value = true; true } else false
    }
}
