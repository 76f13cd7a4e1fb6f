package com.google.gson.internal

import androidx.compose.animation.core.tween
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import com.heyfiles.data.db.DownloadEntity
import app.dao.DownloadStatus
import java.lang.reflect.Type
import z4.AppColors

@Composable
fun DownloadItem(entity: DownloadEntity, firstModifier: Modifier, secondModifier: Modifier, onPause: () -> Unit, onResume: () -> Unit, onCancel: () -> Unit) {
    val isPaused = entity.status == DownloadStatus.PAUSED
    // A totalBytes of zero or less gives 0f instead of dividing by it. For example, 512 of 2048
    // bytes gives 0.25.
    val progress = if (entity.totalBytes > 0) entity.downloadedBytes.toFloat() / entity.totalBytes else 0f
    // The fraction is truncated, not rounded, so 0.999 shows as 99%. The label reaches 100% only
    // once downloadedBytes reaches totalBytes.
    val pct = (progress * 100).toInt()
    val done = formatFileSize(entity.downloadedBytes)
    val total = formatFileSize(entity.totalBytes)
    val speed = formatFileSize(entity.speedBytesPerSec) + "/s"
    val typeInfo = fileTypeFromName(entity.filename)
    val accent = if (isPaused) AppColors.Paused else AppColors.Accent
    // Highlights the card while it or one of its buttons holds focus
    var pressed by remember { mutableStateOf(false) }
    val borderColor by animateColorAsState(
        targetValue = if (pressed) AppColors.Highlight.copy(alpha = 0.4f) else Color.Unspecified,
        animationSpec = tween(200), label = "activeCardBorder")
    val bg by animateColorAsState(targetValue = if (pressed) AppColors.SurfaceActive else AppColors.Surface, animationSpec = tween(200), label = "activeCardBg")

    Box(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(bg, RoundedCornerShape(16.dp))
            .border(1.dp, borderColor, RoundedCornerShape(16.dp))
            .onFocusChanged { pressed = it.hasFocus }
            .padding(20.dp)
    ) {
        Column {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(44.dp).background(AppColors.SurfaceActive, CircleShape), contentAlignment = Alignment.Center) {
                    // Only the first three characters of the label are shown inside the 44dp
                    // circle.
                    Text(typeInfo.label.take(3), color = typeInfo.color, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(Modifier.width(14.dp))
                // weight(1f) gives the filename only the width left over, so a long name is cut
                // with an ellipsis and the size text keeps its room.
                Text(
                    entity.filename, Modifier.weight(1f), color = AppColors.TextPrimary, fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1)
                Spacer(Modifier.width(12.dp))
                Text("$done / $total", color = AppColors.TextSecondary, fontSize = 14.sp)
            }
            Spacer(Modifier.height(12.dp))
            Box(Modifier.fillMaxWidth().height(6.dp).clip(RoundedCornerShape(50)).background(AppColors.ProgressTrack, RectangleShape)) {
                // Keeps the fill fraction within 0..1 even when downloadedBytes is greater than
                // totalBytes or progress is negative.
                Box(Modifier.fillMaxWidth(progress.coerceIn(0f, 1f)).fillMaxHeight().clip(RoundedCornerShape(50)).background(accent, RectangleShape))
            }
            Spacer(Modifier.height(8.dp))
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("$pct%", color = accent, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.width(16.dp))
                // The speed is hidden while it is zero or negative.
                if (entity.speedBytesPerSec > 0) {
                    Text(speed, color = AppColors.TextSecondary, fontSize = 12.sp)
                }
                // Pushes the control buttons to the right edge of the row.
                Spacer(Modifier.weight(1f))
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // The pause and resume actions share one button and always use firstModifier,
                    // so that modifier stays on the same button when the state flips.
                    ControlButton(if (isPaused) "\u25b6" else "\u23f8", firstModifier, if (isPaused) onResume else onPause)
                    ControlButton("\u2715", secondModifier, onCancel)
                }
            }
        }
    }
}

@JvmField
val EMPTY_TYPES: Array<Type> = arrayOf()
