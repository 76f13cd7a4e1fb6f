package com.google.gson.internal

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.heyfiles.data.db.DownloadEntity
import app.dao.DownloadStatus
import theme.AppColors

@Composable
fun n(
    entity: DownloadEntity,
    installModifier: Modifier,
    redownloadModifier: Modifier,
    deleteModifier: Modifier,
    shareModifier: Modifier,
    onInstall: () -> Unit,
    onRedownload: () -> Unit,
    onDelete: () -> Unit,
    onShare: () -> Unit,
) {
    // Only FAILED gets the error colours. Every other status gets the success dot.
    val isFailed = entity.status == DownloadStatus.FAILED
    val fileType = N(entity.fileName)
    // prefer the total size, fall back to the downloaded size
    val sizeText = if (entity.totalBytes > 0L) {
        P(entity.totalBytes)
    } else if (entity.downloadedBytes > 0L) {
        P(entity.downloadedBytes)
    } else {
        null
    }
    // A download with no completion time is aged from its creation time instead.
    val timeAgo = Q(entity.completedAt ?: entity.createdAt)

    // Set only from the row's focus changes below, so this is true while the row holds focus. It
    // is never set from touch.
    var isPressed by remember { mutableStateOf(false) }

    val bgColor by animateColorAsState(
        if (isPressed) AppColors.SurfaceFocused else AppColors.Surface,
        animationSpec = tween(200),
        label = "rowBg"
    )
    // All three animations share the 200ms tween, so the colour, scale and bar stay in step.
    val scaleFactor by animateFloatAsState(
        if (isPressed) 1.01f else 1.0f,
        animationSpec = tween(200),
        label = "rowScale"
    )
    val accentAlpha by animateFloatAsState(
        if (isPressed) 1f else 0f,
        animationSpec = tween(200),
        label = "accentBar"
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer {
                // Scaling in the graphics layer enlarges the drawing by 1% without changing the
                // measured size, so neighbouring rows do not shift.
                scaleX = scaleFactor
                scaleY = scaleFactor
            }
            .clip(RoundedCornerShape(16.dp))
            .background(bgColor, RoundedCornerShape(16.dp))
            .onFocusChanged { isPressed = it.isFocused }
    ) {
        // accent bar
        if (accentAlpha > 0f) {
            // Composed only while the fade is above zero, so the bar leaves the tree once the
            // unfocus animation ends. Padding comes before background, so the bar is inset 8dp
            // from the top and bottom edges.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .width(4.dp)
                    .fillMaxHeight()
                    .padding(vertical = 8.dp)
                    .graphicsLayer { alpha = accentAlpha }
                    .background(AppColors.Accent, CircleShape)
            )
        }

        // Drawn after the bar, so it sits on top. Its 20dp start padding keeps the text clear of
        // the 4dp bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp)
        ) {
            // top row: file icon + name + status dot
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // file type icon box
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .background(fileType.background, RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // Capped at three characters to fit the 48dp box.
                    Text(
                        text = fileType.label.take(3),
                        color = fileType.color,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
                // Takes the leftover width, so a long name is cut with an ellipsis and the status
                // dot stays at the end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = entity.fileName,
                        color = AppColors.TextPrimary,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // size + time
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        if (sizeText != null) {
                            Text(
                                text = sizeText,
                                color = if (isFailed) AppColors.Error else AppColors.TextSecondary,
                                fontSize = 12.sp
                            )
                            // Only shown with a size, so the row never starts with a dangling dot.
                            Text(
                                text = " \u00B7 ",
                                color = AppColors.TextSecondary.copy(alpha = 0.5f),
                                fontSize = 12.sp
                            )
                        }
                        // A failed download shows "Failed" in place of the age.
                        Text(
                            text = if (isFailed) "Failed" else timeAgo,
                            color = if (isFailed) AppColors.Error else AppColors.TextSecondary,
                            fontSize = 12.sp
                        )
                    }
                }

                Spacer(modifier = Modifier.width(12.dp))

                // status dot
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(if (isFailed) AppColors.Error else AppColors.Success, CircleShape)
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // action buttons row
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                l("Install", AppColors.Accent, AppColors.OnAccent, installModifier, onInstall)
                l("Re-download", null, AppColors.TextSecondary, redownloadModifier, onRedownload)
                l("Delete", null, AppColors.Error, deleteModifier, onDelete)
                l("Share", null, AppColors.TextSecondary, shareModifier, onShare)
            }
        }
    }
}
