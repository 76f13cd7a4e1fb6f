package androidx.compose.ui.input.key

/** The Compose view of a platform key event, as numbers. */
object KeyHelpers {
    /** The event's `KeyEventType`: 2 for key down, 1 for key up, 0 otherwise. */
    @JvmStatic
    fun typeOf(event: android.view.KeyEvent): Int = when (KeyEvent(event).type) {
        KeyEventType.KeyDown -> 2
        KeyEventType.KeyUp -> 1
        else -> 0
    }
}
