/*
 * Sets focus traversal for an element from three requesters, chosen by type code. Codes 0 and 1
 * both send up to third and down to second, but they swap next and previous between first and
 * second. Any other code uses first and second vertically and third for tab order, taking next
 * from FocusMemory.savedRequester when one is saved.
 */
package app.browser

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import app.focus.FocusMemory

public class FocusPropertiesB public constructor(
    private val first: FocusRequester,
    private val second: FocusRequester,
    private val third: FocusRequester,
    private val type: Int
) : (FocusProperties) -> Unit {
    override operator fun invoke(item: FocusProperties) {
        item.apply {
            when (type) {
                1 -> {
                    previous = first
                    next = second
                    up = third
                    down = second
                }

                0 -> {
                    next = first
                    previous = second
                    up = third
                    down = second
                }

                else -> {
                    down = first
                    up = second
                    next = FocusMemory.savedRequester
                        ?: third
                    previous = third
                }
            }
        }
    }
}
