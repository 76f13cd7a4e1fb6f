package app.common

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.webkit.CookieManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import actions.ClearAction
import app.browser.ClearCookiesJob
import app.browser.ClearDownloadsJob
import app.browser.ClearSessionJob
import app.nav.ContentHost
import app.privacy.ClearDataItem
import app.privacy.ClearDownloadsTask
import app.privacy.ClearHistoryTask
import app.repository.DownloadRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import theme.AppColors

/** The app's screens. */
object EqualityUtils {
    /**
     * Settings: the "Privacy & Data" card. A confirmed button runs its clearing through the clear
     * jobs, which drop any exception a step throws, and then resets its state.
     */
    @Composable
    fun SettingsScreen() {
        val context = LocalContext.current
        val historyFocus = remember { FocusRequester() }
        val downloadsFocus = remember { FocusRequester() }
        val historyState = remember { mutableStateOf(false) }
        val downloadsState = remember { mutableStateOf(false) }
        // Above the first button is the side bar's Settings item on a TV; elsewhere focus moves as
        // it would by default.
        val clearFocus = ContentHost.settingsNavFocus ?: FocusRequester.Default

        val television = (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
            .currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        if (television) {
            DisposableEffect(historyFocus) {
                ContentHost.settingsContentFocus.value = historyFocus
                onDispose {
                    if (ContentHost.settingsContentFocus.value === historyFocus) ContentHost.settingsContentFocus.value = null
                }
            }
        }

        LaunchedEffect(historyState.value) {
            if (historyState.value) {
                val repository = DownloadRepository.get(context)
                withContext(Dispatchers.IO) {
                    runJob(ClearCookiesJob(ClearAction { CookieManager.getInstance().removeAllCookies(null) }, null))
                    runJob(ClearSessionJob(ClearAction { runBlocking { ClearHistoryTask(repository)() } }, null))
                }
                historyState.value = false
            }
        }
        LaunchedEffect(downloadsState.value) {
            if (downloadsState.value) {
                val repository = DownloadRepository.get(context)
                withContext(Dispatchers.IO) {
                    runJob(ClearDownloadsJob(ClearAction { runBlocking { ClearDownloadsTask(context, repository)() } }, null))
                }
                downloadsState.value = false
            }
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize().background(AppColors.Background),
            contentPadding = PaddingValues(24.dp)
        ) {
            item {
                ClearDataItem(historyFocus, downloadsFocus, clearFocus, historyState, downloadsState)
            }
        }
    }

    /** Runs a clear job (a Kotlin suspend lambda written in Java) in the current coroutine. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun CoroutineScope.runJob(job: Any) {
        (job as suspend CoroutineScope.() -> Unit).invoke(this)
    }
}
