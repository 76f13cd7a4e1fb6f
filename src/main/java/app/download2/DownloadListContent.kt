package app.download2

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.nav.ContentHost
import com.google.gson.internal.CompletedDownloadItem
import com.google.gson.internal.DownloadItem
import com.heyfiles.data.db.DownloadEntity

/**
 * The downloads list: the active downloads as [DownloadItem] cards, then the completed ones as
 * [n] rows, each row's buttons bound to its requesters. Delete on a completed row only selects it
 * for the screen's delete dialog. On a TV the first row's first button is registered as the
 * content the side bar moves into.
 */
fun DownloadListContent(
    activeDownloads: State<List<DownloadEntity>>,
    activeRefs: List<FocusRequester>,
    activeDeleteRefs: List<FocusRequester>,
    completedRefs: List<FocusRequester>,
    viewModel: DownloadsViewModel,
    context: Context,
    completedDownloads: State<List<DownloadEntity>>,
    completedDeleteRefs: List<FocusRequester>,
    completedPlayRefs: List<FocusRequester>,
    completedExtraRefs: List<FocusRequester>,
    selectedForDelete: MutableState<DownloadEntity?>,
): LazyListScope.() -> Unit {
    // Read here, in the caller's composition, so the rows always match the requester lists built
    // from the same sizes. The two lists are read apart, so a row that has just finished can be in
    // both for a moment: each section keys its rows apart.
    val active = activeDownloads.value
    val completed = completedDownloads.value
    val television = isTelevision(context)
    return {
        if (active.isNotEmpty()) {
            itemsIndexed(active, key = { _, entity -> "active-${entity.id}" }) { i, entity ->
                if (television && i == 0) RegisterContentFocus(activeRefs[0])
                DownloadItem(
                    entity,
                    Modifier.focusRequester(activeRefs[i]),
                    Modifier.focusRequester(activeDeleteRefs[i]),
                    { viewModel.pause(entity) },
                    { viewModel.resume(entity) },
                    { viewModel.cancel(context, entity) },
                )
            }
        }
        if (completed.isNotEmpty()) {
            itemsIndexed(completed, key = { _, entity -> "completed-${entity.id}" }) { i, entity ->
                if (television && i == 0 && active.isEmpty()) RegisterContentFocus(completedRefs[0])
                CompletedDownloadItem(
                    entity,
                    Modifier.focusRequester(completedRefs[i]),
                    Modifier.focusRequester(completedPlayRefs[i]),
                    Modifier.focusRequester(completedDeleteRefs[i]),
                    Modifier.focusRequester(completedExtraRefs[i]),
                    { viewModel.install(context, entity) },
                    { viewModel.redownload(entity) },
                    { selectedForDelete.value = entity },
                    { viewModel.share(context, entity) },
                )
            }
        }
    }
}

/** Registers the list's first focus target as the content the side bar moves into. */
@Composable
private fun RegisterContentFocus(requester: FocusRequester) {
    DisposableEffect(requester) {
        ContentHost.downloadsContentFocus.value = requester
        onDispose {
            if (ContentHost.downloadsContentFocus.value === requester) ContentHost.downloadsContentFocus.value = null
        }
    }
}

private fun isTelevision(context: Context): Boolean =
    (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
        Configuration.UI_MODE_TYPE_TELEVISION
