package keyinput

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/**
 * Key handler of a side-bar item (kind 3): Enter or the D-pad centre, on key-up, runs [onSelect]
 * and consumes the event; other keys pass on.
 */
class KeyEventHandler(
    private val onSelect: () -> Any?,
    private val kind: Int
) : (KeyEvent) -> Boolean {

    override fun invoke(event: KeyEvent): Boolean {
        if (event.type == KeyEventType.KeyUp && (event.key == Key.Enter || event.key == Key.DirectionCenter)) {
            onSelect()
            return true
        }
        return false
    }
}
