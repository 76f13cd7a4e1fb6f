/*
 * Sets focus traversal for an element from four requesters, one per direction. Codes 0 and 1 make
 * identical assignments: next, previous, up and down take first through fourth, in that order.
 */
package app.browser

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

public class FocusPropertiesC public constructor(
    private val first: FocusRequester,
    private val second: FocusRequester,
    private val third: FocusRequester,
    private val fourth: FocusRequester,
    private val type: Int
) : (FocusProperties) -> Unit {
    override operator fun invoke(item: FocusProperties) {
        item.apply {
            when (type) {
                1 -> {
                    next = first
                    previous = second
                    up = third
                    down = fourth
                }

                0 -> {
                    next = first
                    previous = second
                    up = third
                    down = fourth
                }

                else -> {
                    // Any other code moves the same four requesters onto the opposite axis: first
                    // and second go to down and up, and third and fourth go to next and previous.
                    down = first
                    up = second
                    next = third
                    previous = fourth
                }
            }
        }
    }
}
