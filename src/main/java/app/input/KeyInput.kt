package app.input

import androidx.compose.ui.input.key.Key

/** A key event as the key handlers receive it: [event] is the platform event. */
class KeyInput(@JvmField val event: android.view.KeyEvent)

/** The keys that trigger an item. */
object Keys {
    val TRIGGER_KEY: Key = Key.Enter
    val TRIGGER_KEY_ALT: Key = Key.DirectionCenter

    @JvmStatic fun same(a: Key, b: Key): Boolean = a == b
}
