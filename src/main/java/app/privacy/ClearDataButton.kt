/*
 * A two-press button for clearing data. The first click sets a remembered prompting flag, which
 * swaps the label to promptText and tints the icon and text with the error colour. The second
 * click clears the flag and calls onConfirm. A separate remembered focus flag only changes the
 * background and border.
 */
package app.privacy

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors as Palette

/**
 * A clear-data button. The first press shows [promptText] in place of [text]; pressing it again
 * confirms and calls [onConfirm].
 */
@Composable
fun ClearDataButton(text: String, promptText: String, icon: ImageVector, modifier: Modifier, onConfirm: () -> Unit) {
    var prompting by remember { mutableStateOf(false) }
    var focused by remember { mutableStateOf(false) }
    // One tint feeds both the icon and the label, so both turn to the error colour together while
    // the prompt is showing.
    val tint = if (prompting) Palette.Error else Palette.TextPrimary
    // onFocusChanged is placed ahead of focusable in the chain so that it reports the focus of
    // that focusable element.
    Row(
        modifier = modifier
            .onFocusChanged { focused = it.isFocused }
            .focusable()
            .clickable {
                if (prompting) {
                    // The flag is cleared before onConfirm runs, so after a confirming second
                    // press the label returns to text. Two presses give exactly one onConfirm
                    // call.
                    prompting = false
                    onConfirm()
                } else {
                    // Nothing else resets the flag, so the prompt stays, even after focus leaves,
                    // until the next click confirms it.
                    prompting = true
                }
            }
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(if (focused) Palette.SurfaceFocused else Palette.Background)
            .border(1.dp, if (focused) Palette.Accent.copy(alpha = 0.5f) else Palette.Border.copy(alpha = 0.3f), RoundedCornerShape(16.dp))
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.size(22.dp))
        Spacer(modifier = Modifier.width(14.dp))
        Text(if (prompting) promptText else text, color = tint, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    }
}
