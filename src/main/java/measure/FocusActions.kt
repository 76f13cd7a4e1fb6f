package measure

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/**
 * Focus properties of a lone button (kind 13: the empty list's "Go to Home"): up, down and right
 * stay on [requester], so focus leaves it only to the left (toward the navigation bar).
 */
class FocusActions(private val kind: Int, private val requester: FocusRequester) : (FocusProperties) -> Unit {
    override fun invoke(properties: FocusProperties) {
        properties.up = requester
        properties.down = requester
        properties.right = requester
    }
}
