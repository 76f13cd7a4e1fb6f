package app.input

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent

/** A key event as the key handlers receive it: Compose's [KeyEvent]. */
typealias KeyInput = KeyEvent

/** The platform event behind a key event. */
val KeyInput.event: android.view.KeyEvent get() = nativeKeyEvent

/** The keys that trigger an item. */
object Keys {
    val TRIGGER_KEY: Key = Key.Enter
    val TRIGGER_KEY_ALT: Key = Key.DirectionCenter

    @JvmStatic fun same(a: Key, b: Key): Boolean = a == b
}
