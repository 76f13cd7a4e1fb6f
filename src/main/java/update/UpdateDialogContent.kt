/*
 * Draws the update dialog's card: a column at most 480 dp wide with 24 dp rounded corners, a dark
 * fill, a faint border and 32 dp of padding. It holds one section, chosen by the ResultState.
 */
package update

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.update.ResultState
import app.update.UpdateInfo
import com.google.gson.internal.p_2

/**
 * The update dialog's card: the prompt, the download progress, the failure with Retry and Later,
 * or the installing note, after [state].
 */
@Composable
fun UpdateDialogContent(
    state: ResultState,
    info: UpdateInfo,
    onUpdate: () -> Unit,
    onDismiss: () -> Unit,
    progress: Float,
    onRetry: () -> Unit,
) {
    Column(
        Modifier
            .widthIn(max = 480.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(Color(0xFF1F1F25))
            .border(1.dp, Color(0xFF48474C).copy(alpha = 0.3f), RoundedCornerShape(24.dp))
            .padding(32.dp),
    ) {
        // The when covers PROMPT, DOWNLOADING, FAILED and INSTALLING. progress goes only to the
        // downloading section, onRetry only to the failure section, and onDismiss to both the
        // prompt and the failure section, where the Later button lives.
        when (state) {
            ResultState.PROMPT -> p_2.UpdatePrompt(info, onUpdate, onDismiss, currentComposer, 0)
            ResultState.DOWNLOADING -> p_2.UpdateDownloading(progress)
            ResultState.FAILED -> p_2.UpdateDownloadFailed(onRetry, onDismiss)
            ResultState.INSTALLING -> p_2.UpdateInstalling()
        }
    }
}
