/*
 * Draws the decoration for a URL text field. A hint is shown only while the shared URL state is
 * empty, and the field's own text is drawn after it in both branches.
 */
package app.browser

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import theme.AppColors

class UrlFieldLambda(val urlState: MutableState<String>, val number: Int) {

    @Composable
    fun drawField(innerTextField: @Composable (() -> Unit)) {
        // number 0 draws the plain scheme placeholder, any other value the boxed hint
        when (number) {
            0 -> {
                if (urlState.value.isEmpty()) {
                    Text(
                        "https://",
                        color = Color(0xFF666666),
                        fontSize = 18.sp
                    )
                }
                // innerTextField is called whether or not the hint shows, so the field stays
                // visible and editable beneath the placeholder.
                innerTextField()
            }
            else -> {
                // Inside the Box the hint and the text share the start-centred position, so the
                // hint sits where typing begins.
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The hint disappears as soon as the state holds any character, including a
                    // single space.
                    if (urlState.value.isEmpty()) {
                        Text(
                            "Enter URL or Code",
                            color = AppColors.TextColor.copy(alpha = 0.6f),
                            fontSize = 18.sp
                        )
                    }
                    innerTextField()
                }
            }
        }
    }

}
