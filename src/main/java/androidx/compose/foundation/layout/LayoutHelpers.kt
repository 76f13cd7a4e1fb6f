/*
 * Static helpers that map Int and Float sizes to dp-based layout modifiers, plus a Spacer emitted
 * through the caller's composer. The fillMaxHeight and fillMaxSize modifiers are built once and
 * shared by every caller.
 */
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import composeutil.emit

/** Size, padding and spacer calls of the compiled-form code (sizes in dp). */
object LayoutHelpers {
    /** `Modifier.fillMaxHeight()`. */
    @JvmField val fillMaxHeight: Modifier = Modifier.fillMaxHeight()
    /** `Modifier.fillMaxSize()`. */
    @JvmField val fillMaxSize: Modifier = Modifier.fillMaxSize()

    /**
     * A null modifier starts a new chain from the Modifier companion, so size(null, 40) equals
     * Modifier.size(40.dp); width and padding accept no null.
     */
    @JvmStatic fun size(modifier: Modifier?, size: Int): Modifier = (modifier ?: Modifier).size(size.dp)
    @JvmStatic fun height(modifier: Modifier?, height: Int): Modifier = (modifier ?: Modifier).height(height.dp)
    @JvmStatic fun height(modifier: Modifier?, height: Float): Modifier = (modifier ?: Modifier).height(height.dp)
    /**
     * The Int and Float overloads give the same dp value: width(m, 12) and width(m, 12f) both
     * yield 12.dp.
     */
    @JvmStatic fun width(modifier: Modifier, width: Int): Modifier = modifier.width(width.dp)
    @JvmStatic fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
    @JvmStatic fun padding(modifier: Modifier, all: Int): Modifier = modifier.padding(all.dp)
    /**
     * Horizontal pads left and right and vertical pads top and bottom, so padding(m, 16, 8) puts
     * 16.dp on each side and 8.dp above and below.
     */
    @JvmStatic fun padding(modifier: Modifier, horizontal: Int, vertical: Int): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    @JvmStatic fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** `padding(horizontal, vertical)` where bit 1 of [defaults] leaves horizontal and bit 2 vertical at 0. */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier = modifier.padding(
        horizontal = if ((defaults and 1) != 0) 0.dp else horizontal.dp,
        vertical = if ((defaults and 2) != 0) 0.dp else vertical.dp,
    )

    /** `Spacer(modifier)`. */
    @JvmStatic
    fun Spacer(modifier: Modifier, composer: Composer) = emit(composer) { Spacer(modifier) }
}
