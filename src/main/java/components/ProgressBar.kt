/*
 * Draws a determinate linear progress bar, 8 dp tall with rounded ends, filling an accent colour
 * over a dark track.
 */
package components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import app.browser.FloatLambda

/** The update download's progress bar: [progress] from 0 to 1 in the accent colour. */
@Composable
fun ProgressBar(progress: Float, modifier: Modifier) {
    // The 4 dp corners on an 8 dp height make each end a full half-circle; the caller's modifier
    // comes first, so the height and clip follow it.
    LinearProgressIndicator(
        progress = FloatLambda(progress),
        modifier = modifier.height(8.dp).clip(RoundedCornerShape(4.dp)),
        color = Color(0xFFB0A2FF),
        trackColor = Color(0xFF25252B),
    )
}
