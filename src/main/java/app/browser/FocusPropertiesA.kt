/*
 * A focus-properties callback that wires Compose focus traversal for one element from two
 * requesters, with the type code choosing the direction each one takes. Codes 0, 1 and 4–9 only
 * send next to first and previous to second. The other codes also set up and down, and code 3
 * reverses next and previous. Codes 10 and 11 read FocusMemory.savedRequester on every call, so a
 * requester saved there overrides the fallback for next.
 */
package app.browser

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import app.focus.FocusMemory

public class FocusPropertiesA public constructor(
    private val first: FocusRequester,
    private val second: FocusRequester,
    private val type: Int
) : (FocusProperties) -> Unit {
    override operator fun invoke(item: FocusProperties) {
        item.apply {
            when (type) {
                1 -> {
                    next = first
                    previous = second
                }

                0 -> {
                    next = first
                    previous = second
                }

                // Vertical moves go between the two requesters, while tab order in both directions
                // lands on second.
                2 -> {
                    down = first
                    up = second
                    next = second
                    previous = second
                }

                // This is the only code that swaps tab order: next goes to second and previous to
                // first.
                3 -> {
                    previous = first
                    next = second
                }

                4 -> {
                    next = first
                    previous = second
                }

                5 -> {
                    next = first
                    previous = second
                }

                6 -> {
                    next = first
                    previous = second
                }

                7 -> {
                    next = first
                    previous = second
                }

                8 -> {
                    next = first
                    previous = second
                }

                9 -> {
                    next = first
                    previous = second
                }

                // next prefers the requester remembered in FocusMemory, read each time this runs.
                // With none saved, both tab directions land on first; for example, savedRequester
                // null gives next = first and previous = first.
                10 -> {
                    down = first
                    up = second
                    next = FocusMemory.savedRequester
                        ?: first
                    previous = first
                }

                // Mirrors code 10, with second as both the fallback for next and the target of
                // previous.
                11 -> {
                    down = first
                    up = second
                    next = FocusMemory.savedRequester
                        ?: second
                    previous = second
                }

                // Up and down both point at first; code 14 makes exactly the same assignments.
                12 -> {
                    next = first
                    previous = second
                    down = first
                    up = first
                }

                13 -> {
                    next = first
                    previous = second
                    down = second
                    up = second
                }

                14 -> {
                    next = first
                    previous = second
                    down = first
                    up = first
                }

                else -> {
                    // Any other code, negative ones included, behaves like 13: both vertical moves
                    // go to second.
                    next = first
                    previous = second
                    down = second
                    up = second
                }
            }
        }
    }
}
