@file:JvmName("p_2")
@file:JvmMultifileClass

package com.google.gson.internal

import android.app.Application
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.heyfiles.data.db.DownloadEntity
import java.lang.reflect.Type
import s4.ViewModelFactory
import app.download2.DownloadListContent
import app.download2.DownloadsViewModel
import z4.AppColors

// Shared empty array of types.
@JvmField
val a: Array<Type> = arrayOf()

@Composable
fun f(onNavigateToBrowser: (String) -> Unit, onNavigateToHome: () -> Unit) {
    val context = LocalContext.current
    val application = context.applicationContext as Application
    // viewModel() uses the factory only when no instance exists yet for this owner, so
    // recompositions reuse the same view model.
    val downloadsViewModel: DownloadsViewModel = viewModel(factory = ViewModelFactory(application))
    val activeDownloads = downloadsViewModel.activeDownloads.collectAsState()
    val completedDownloads = downloadsViewModel.completedDownloads.collectAsState()
    // Null means no delete dialog. Setting an entity opens the dialog for it, and setting null
    // closes it.
    val selectedForDelete = remember { mutableStateOf<DownloadEntity?>(null) }

    val emptyFocus: FocusRequester = remember { FocusRequester() }
    // Each requester list is remembered by its list's size, so index n of a list always has a
    // matching requester. A change in size replaces every requester in that list.
    val activeRefs: List<FocusRequester> =
        remember(activeDownloads.value.size) { List(activeDownloads.value.size) { FocusRequester() } }
    val activeDeleteRefs: List<FocusRequester> =
        remember(activeDownloads.value.size) { List(activeDownloads.value.size) { FocusRequester() } }
    val completedRefs: List<FocusRequester> =
        remember(completedDownloads.value.size) { List(completedDownloads.value.size) { FocusRequester() } }
    val completedDeleteRefs: List<FocusRequester> =
        remember(completedDownloads.value.size) { List(completedDownloads.value.size) { FocusRequester() } }
    val completedPlayRefs: List<FocusRequester> =
        remember(completedDownloads.value.size) { List(completedDownloads.value.size) { FocusRequester() } }
    val completedExtraRefs: List<FocusRequester> =
        remember(completedDownloads.value.size) { List(completedDownloads.value.size) { FocusRequester() } }

    LaunchedEffect(Unit) {
    }

    // Move focus to the first row of whichever section has items, or to the empty state
    LaunchedEffect(activeDownloads.value.size, completedDownloads.value.size) {
        when {
            // first() cannot fail here: activeRefs is rebuilt from the same size key, so it is
            // non-empty whenever activeDownloads is.
            activeDownloads.value.isNotEmpty() -> activeRefs.first().requestFocus()
            completedDownloads.value.isNotEmpty() -> completedRefs.first().requestFocus()
            else -> emptyFocus.requestFocus()
        }
    }

    // The empty state shows only when both lists are empty. Otherwise the list shows, even if one
    // section has no items.
    if (activeDownloads.value.isEmpty() && completedDownloads.value.isEmpty()) {
        j(emptyFocus, onNavigateToHome)
    } else {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.Background)
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = DownloadListContent(
                activeDownloads,
                activeRefs,
                activeDeleteRefs,
                completedRefs,
                downloadsViewModel,
                context,
                completedDownloads,
                completedDeleteRefs,
                completedPlayRefs,
                completedExtraRefs,
                selectedForDelete
            )
        )
    }

    // Read once into a local so the null check smart-casts it. The Delete click lambda then
    // captures this exact entity, not a later selection.
    val value = selectedForDelete.value
    if (value != null) {
        // Remembered inside the conditional, so these requesters are dropped when the dialog
        // closes and recreated when it opens again.
        val deleteFocus = remember { FocusRequester() }
        val cancelFocus = remember { FocusRequester() }

        // Keyed on the entity, so each new selection starts on Cancel rather than on the
        // destructive button.
        LaunchedEffect(value) {
            cancelFocus.requestFocus()
        }

        // The 75% black scrim dims everything behind the dialog card.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.75f)),
            contentAlignment = Alignment.Center
        ) {
            // clip comes before background so the card fill takes the rounded 24dp corners.
            Column(
                modifier = Modifier
                    .width(520.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .background(AppColors.Card)
                    .padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .background(AppColors.Error.copy(alpha = 0.15f), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "\u2715",
                        color = AppColors.Error,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = "Delete Download?",
                    color = AppColors.TextPrimary,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Long file names are capped at two lines and ended with an ellipsis, so the card
                // keeps its height.
                Text(
                    text = value.fileName,
                    color = AppColors.TextSecondary,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "This will delete the file from your device.",
                    color = AppColors.TextSecondary.copy(alpha = 0.7f),
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.height(32.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Cancel button
                    var cancelFocused by remember { mutableStateOf(false) }
                    // Colour changes animate over 150 ms, following the focus flag that
                    // onFocusChanged sets.
                    val cancelBackground = animateColorAsState(
                        if (cancelFocused) AppColors.ButtonBackgroundFocused else AppColors.ButtonBackground,
                        animationSpec = tween(150),
                        label = "cancelBg"
                    )
                    val cancelBorder = animateColorAsState(
                        if (cancelFocused) AppColors.Accent.copy(alpha = 0.5f) else AppColors.Border.copy(alpha = 0.3f),
                        animationSpec = tween(150),
                        label = "cancelBorder"
                    )
                    // focusRequester, focusProperties and onFocusChanged come before focusable()
                    // so they apply to that focus target. Right moves to Delete.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(52.dp)
                            .focusRequester(cancelFocus)
                            .focusProperties { right = deleteFocus }
                            .onFocusChanged { cancelFocused = it.isFocused }
                            .focusable()
                            .clickable { selectedForDelete.value = null }
                            .clip(RoundedCornerShape(12.dp))
                            .background(g(cancelBackground))
                            .border(1.dp, h(cancelBorder), RoundedCornerShape(12.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "Cancel",
                            color = AppColors.TextSecondary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    // Delete button
                    var deleteFocused by remember { mutableStateOf(false) }
                    // The condition is inverted compared with Cancel. Unfocused gets a 15% error
                    // tint, and focused gets full error colour.
                    val deleteBackground = animateColorAsState(
                        if (!deleteFocused) AppColors.Error.copy(alpha = 0.15f) else AppColors.Error,
                        animationSpec = tween(150),
                        label = "delBg"
                    )
                    // Left moves back to Cancel. This mirrors Cancel's right link, so the D-pad
                    // moves both ways between the buttons.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(52.dp)
                            .focusRequester(deleteFocus)
                            .focusProperties { left = cancelFocus }
                            .onFocusChanged { deleteFocused = it.isFocused }
                            .focusable()
                            .clickable {
                                // Deletion runs first, then the selection is cleared, which
                                // removes the dialog on the next recomposition.
                                downloadsViewModel.deleteDownload(context, value)
                                selectedForDelete.value = null
                            }
                            .clip(RoundedCornerShape(12.dp))
                            .background(i(deleteBackground)),
                        contentAlignment = Alignment.Center
                    ) {
                        // White text is used on the solid error fill when focused. Error-coloured
                        // text is used on the faint tint otherwise.
                        Text(
                            text = "Delete",
                            color = if (deleteFocused) Color.White else AppColors.Error,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}
