/*
 * Maps a numeric kind to a button label drawn inside a row scope. The companion holds one shared
 * instance per label, and drawLabel picks the text, colour and weight by kind.
 */
package app.browser

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

class ButtonLabelLambda(val kind: Int) {

    companion object {
        @JvmField val backArrow = ButtonLabelLambda(kind = 0)
        @JvmField val cancel = ButtonLabelLambda(kind = 1)
        @JvmField val refresh = ButtonLabelLambda(kind = 3)
        @JvmField val cancelWide = ButtonLabelLambda(kind = 4)
        @JvmField val install = ButtonLabelLambda(kind = 5)
        @JvmField val delete = ButtonLabelLambda(kind = 6)
        @JvmField val done = ButtonLabelLambda(kind = 7)
        /**
         * forwardArrow uses kind 2 although it is declared last but one; the number, not the
         * order, selects the label.
         */
        @JvmField val forwardArrow = ButtonLabelLambda(kind = 2)
        @JvmField val go = ButtonLabelLambda(kind = 8)
    }

    @Composable
    fun RowScope.drawLabel() {
        // Kinds 0 to 7 have their own branch, while 8 and any other value fall through to the else
        // branch, which draws Go.
        when (kind) {
            0 -> Text("←")
            1 -> Text("Cancel")
            2 -> Text("→")
            3 -> Text("↻")
            4 -> Text("Cancel", color = Color.White)
            5 -> Text("Install", color = Color.Black, fontWeight = FontWeight.Bold)
            6 -> Text("Delete", color = Color(0xFFFF4444))
            7 -> Text("Done", color = Color.White)
            else -> Text("Go")
        }
    }
}
