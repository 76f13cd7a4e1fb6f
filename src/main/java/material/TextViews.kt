/*
 * Maps a positional call with a defaults bitmask onto Material 3 Text. Bits 1 to 16 each stand for
 * one argument, from modifier through style, and a set bit swaps in the value Text uses when that
 * argument is omitted. The text itself has no bit and is always passed through.
 */
package material

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import composeutil.emit

/**
 * Material 3 `Text` in its compiled form. Java callers pass colours and text units packed; each set
 * bit of [defaults] leaves that parameter at `Text`'s default.
 */
object TextViews {
    @JvmStatic
    @JvmName("text")
    fun text(
        text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: TextUnit, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: TextUnit, overflow: TextOverflow, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        // Bit 0 is never read. Example: defaults = 1 shl 13 (8192) keeps every argument as given
        // except maxLines, which becomes Int.MAX_VALUE.
        fun given(bit: Int) = (defaults and (1 shl bit)) == 0
        emit(composer) {
            // A nullable argument with a clear bit reaches Text as null, which Text treats as
            // unset. Only modifier and style need their own null check, because Text takes them as
            // non-null; a null there falls back to Modifier or LocalTextStyle.current even when
            // the bit is clear.
            Text(
                text = text,
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                color = if (given(2)) color else Color.Unspecified,
                fontSize = if (given(3)) fontSize else TextUnit.Unspecified,
                fontStyle = if (given(4)) fontStyle else null,
                fontWeight = if (given(5)) fontWeight else null,
                fontFamily = if (given(6)) fontFamily else null,
                letterSpacing = if (given(7)) letterSpacing else TextUnit.Unspecified,
                textDecoration = if (given(8)) textDecoration else null,
                textAlign = if (given(9)) textAlign else null,
                lineHeight = if (given(10)) lineHeight else TextUnit.Unspecified,
                overflow = if (given(11)) overflow else TextOverflow.Clip,
                softWrap = if (given(12)) softWrap else true,
                maxLines = if (given(13)) maxLines else Int.MAX_VALUE,
                minLines = if (given(14)) minLines else 1,
                onTextLayout = if (given(15)) onTextLayout else null,
                style = if (given(16) && style != null) style else LocalTextStyle.current,
            )
        }
    }
}
