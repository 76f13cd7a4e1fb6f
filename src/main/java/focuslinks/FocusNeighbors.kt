package focuslinks

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/** The D-pad neighbours of a side-bar item (kind 2): up, down, left and right. */
class FocusNeighbors(
    private val up: FocusRequester,
    private val down: FocusRequester,
    private val left: FocusRequester,
    private val right: FocusRequester,
    private val kind: Int
) : (FocusProperties) -> Unit {

    override fun invoke(properties: FocusProperties) {
        properties.up = up
        properties.down = down
        properties.left = left
        properties.right = right
    }
}
