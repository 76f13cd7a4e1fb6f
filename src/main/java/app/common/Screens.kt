/*
 * Builds the home, browser and settings screens in Compose. Home keeps the typed address in one
 * remembered state shared by the field, the keyboard Go action and the submit row. Browser hosts a
 * BrowserView inside an AndroidView and keeps its data in remembered MutableStates, which the
 * WebView client, the download listener and the kind-numbered helper objects receive;
 * LaunchedEffects keyed on those states record visits, start downloads and tidy up after the
 * sheet. Settings raises a flag per clear, and an effect runs the clearing on the IO dispatcher
 * and then lowers the flag. On a TV, Home and Settings publish focus requesters in ContentHost and
 * withdraw them on dispose.
 */
package app.common

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.browser.ApkInstallLauncher
import app.browser.BrowserView
import app.browser.ClearCookiesJob
import app.browser.ClearDownloadsJob
import app.browser.ClearSessionJob
import app.browser.DownloadInfo
import app.browser.DownloadSettings
import app.browser.DownloadStartListener
import app.browser.DownloadWebViewClient
import app.browser.ItemContent
import app.browser.NewWindowChromeClient
import app.browser.ScreenLambda
import app.browser.StartDownloadAction
import app.browser.UrlFieldLambda
import app.browser.WebBackAction
import app.browser.WebNavigationAction
import app.callbacks.ActionLambda
import app.dao.DownloadStatus
import app.nav.ContentHost
import app.privacy.ClearDataItem
import app.privacy.ClearDownloadsTask
import app.privacy.ClearHistoryTask
import app.repository.DownloadRepository
import app.ui.compose.StateLambda
import com.heyfiles.data.db.DownloadEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import theme.AppColors

/** The screens the navigation routes show. */
@Suppress("UNCHECKED_CAST")
object Screens {

    /**
     * Home: the address field ("Enter URL or Code") and its submit button. The keyboard's Go
     * action opens the browser on the typed address through [onOpenBrowser].
     */
    @Composable
    fun HomeScreen(onOpenBrowser: (String) -> Unit, onNavigate: () -> Unit) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // Remembered, so DownloadRepository.get runs on the first composition only and later
        // recompositions reuse the same repository.
        val repository = remember { DownloadRepository.get(context) }
        // Starts empty and survives recomposition but not leaving the screen.
        val urlState = remember { mutableStateOf("") }
        val fieldFocus = remember { FocusRequester() }
        // The requester is remembered, so RegisterContentFocus registers a single instance and can
        // recognise it by identity when Home leaves.
        RegisterContentFocus(context, fieldFocus)

        Column(
            modifier = Modifier.fillMaxSize().padding(48.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.widthIn(max = 720.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The field shows urlState.value and hands edits to the StateLambda of kind 8 over
                // the same state, so typed text appears only through that lambda's write. Go trims
                // first and ignores blank input: spaces alone do nothing, while " a.com " opens
                // a.com.
                BasicTextField(
                    value = urlState.value,
                    onValueChange = StateLambda(anyState(urlState), 8) as (String) -> Unit,
                    modifier = Modifier.weight(1f).focusRequester(fieldFocus),
                    textStyle = TextStyle(color = AppColors.TextColor, fontSize = 18.sp),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Go),
                    keyboardActions = KeyboardActions(onGo = {
                        val address = urlState.value.trim()
                        if (address.isNotEmpty()) onOpenBrowser(address)
                    }),
                    cursorBrush = SolidColor(AppColors.TextColor),
                    decorationBox = { inner -> UrlFieldLambda(urlState, 1).drawField(inner) }
                )
                Spacer(Modifier.width(16.dp))
                // The submit part gets the same scope, context, repository and url state, so it
                // acts on the text present when clicked, not when composed.
                ScreenLambda(scope, context, repository, urlState).drawScreen()
            }
        }
    }

    /**
     * Browser: back, forward, reload and the address on top of a [BrowserView] opened on [url].
     * Finished pages are recorded as recent URLs; file links and WebView downloads open the
     * download sheet, which starts the download, follows its row, cancels it and installs a
     * finished APK. Back walks the page history and leaves through [onBack] when there is none.
     */
    @Composable
    fun BrowserScreen(url: String, onBack: () -> Unit, onOther: () -> Unit) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val repository = remember { DownloadRepository.get(context) }
        // These five states are typed Any? because the client, the listener and the helper objects
        // take them untyped. Readers cast them back, and the visibility flags are tested with ==
        // true, so any non-Boolean value counts as hidden.
        val webView = remember { mutableStateOf<Any?>(null) }
        val pageUrl = remember { mutableStateOf<Any?>(null) }
        val downloadInfo = remember { mutableStateOf<Any?>(null) }
        val sheetVisible = remember { mutableStateOf<Any?>(false) }
        val urlDialogVisible = remember { mutableStateOf<Any?>(false) }
        // Edited copy of the address for the URL dialog. It starts as url and is overwritten with
        // the shown address each time the address bar is clicked.
        val typedUrl = remember { mutableStateOf(url) }
        // Null until a download is started from the sheet. A new value rebuilds the observed row
        // flow and the alreadyInstalled flag, which are both keyed on it.
        val downloadId = remember { mutableStateOf<Long?>(null) }
        val isLoading = remember { mutableStateOf(false) }
        val isDownloading = remember { mutableStateOf(false) }
        val isStarting = remember { mutableStateOf(false) }
        // Keyed on downloadId, so each new id starts from a fresh false, whatever the previous
        // download set.
        val alreadyInstalled = remember(downloadId.value) { mutableStateOf(false) }
        // Bumped by the Install button. It keys the block around ApkInstallLauncher, so each bump
        // discards that composition's remembered state and starts it over.
        val installRequests = remember { mutableStateOf(0) }
        // Remembered so the focus and key modifiers get the same objects across recompositions.
        // Both read webView, which stays null until the AndroidView factory has run.
        val cursorReset = remember { StateLambda(webView, 6) }
        val cursorKeys = remember { StateLambda(webView, 7) }

        // System back uses WebBackAction of kind 0 over the same onBack and webView as the toolbar
        // back button, which uses kind 1.
        BackHandler(onBack = remember { WebBackAction(onBack, webView, 0) })

        // Each finished page goes into recent_urls.
        val finished = pageUrl.value as String?
        LaunchedEffect(finished) {
            // The title is read from the view when the effect starts and is null while no view
            // exists. Because an unchanged key does not restart the effect, finishing the same URL
            // twice in a row records it once.
            if (finished != null) repository.recordVisit(finished, (webView.value as WebView?)?.title)
        }

        // The row of the started download, followed while its id is known.
        val id = downloadId.value
        // remember(id) builds a new flow only when the id changes; with no id it is a one-value
        // flow of null. collectAsState starts at null, so entity and status are null until the row
        // first arrives and whenever no id is set.
        val downloadState = remember(id) { if (id == null) flowOf(null) else repository.observe(id) }
            .collectAsState(null)
        val entity: DownloadEntity? = downloadState.value
        val status = entity?.status
        // Null until an offer is stored in downloadInfo; anything of another type makes this cast
        // throw.
        val info = downloadInfo.value as DownloadInfo?

        // The sheet's start button raises isStarting; the start runs in this screen's scope.
        LaunchedEffect(isStarting.value) {
            // The effect restarts whenever isStarting changes and starts only when the flag is
            // true and an offer is present. The info used is the one from the composition in which
            // the flag changed.
            if (isStarting.value && info != null) {
                // Runs in the screen's coroutine scope, which is cancelled when BrowserScreen
                // leaves composition. It receives the same downloadId and three flags that the
                // sheet's start button set.
                StartDownloadAction(scope, ContentHost, info, context, downloadId, isLoading, isDownloading, isStarting)()
            }
        }
        // A closed sheet forgets a download that is no longer running.
        LaunchedEffect(sheetVisible.value) {
            // Also runs on the first composition, while the sheet is still hidden, and again each
            // time the flag becomes anything other than true.
            if (sheetVisible.value != true) ActionLambda(downloadState, isDownloading, downloadId, 5).invoke()
        }
        // The test ignores case, so App.APK counts; a null offer or null filename gives false.
        val isApk = info?.filename?.endsWith(".apk", ignoreCase = true) == true
        if (isApk) {
            key(installRequests.value) {
                ApkInstallLauncher(status, context, alreadyInstalled, downloadState)
            }
        }

        Box(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Button(
                        onClick = remember { WebBackAction(onBack, webView, 1) },
                        content = label(DownloadSettings.backArrow)
                    )
                    Spacer(Modifier.width(8.dp))
                    // Forward and reload are WebNavigationAction kinds 2 and 3 over the webView
                    // state; the sheet's Done button uses kind 4 over the sheet flag.
                    Button(onClick = remember { WebNavigationAction(webView, 2) }, content = label(DownloadSettings.forwardArrow))
                    Spacer(Modifier.width(8.dp))
                    Button(onClick = remember { WebNavigationAction(webView, 3) }, content = label(DownloadSettings.refresh))
                    Spacer(Modifier.width(8.dp))
                    // Shows the last finished page, falling back to the opening url before any
                    // page has finished.
                    val shown = finished ?: url
                    Text(
                        shown,
                        color = AppColors.TextColor,
                        fontSize = 18.sp,
                        maxLines = 1,
                        modifier = Modifier.weight(1f).clickable {
                            // Prefills the dialog with the address shown at click time and drops
                            // any earlier edit that was not sent.
                            typedUrl.value = shown
                            urlDialogVisible.value = true
                        }.padding(8.dp)
                    )
                }
                // The factory runs once for this node, so url is loaded only then; a later change
                // of the url argument does not reload the view.
                AndroidView(
                    factory = { viewContext ->
                        BrowserView(viewContext).apply {
                            // Settings and clients are set before loadUrl, so the first page
                            // already runs with them.
                            settings.javaScriptEnabled = true
                            settings.domStorageEnabled = true
                            // The client and the listener receive the page, offer and sheet
                            // states; the effects and the sheet react to whatever they write
                            // there.
                            webViewClient = DownloadWebViewClient(pageUrl, downloadInfo, sheetVisible)
                            webChromeClient = NewWindowChromeClient()
                            setDownloadListener(DownloadStartListener(downloadInfo, sheetVisible))
                            // Published before loadUrl, so the toolbar actions, cursor lambdas and
                            // back handler can reach the view from the first page on.
                            webView.value = this
                            loadUrl(url)
                        }
                    },
                    modifier = Modifier.weight(1f).fillMaxWidth()
                        .onFocusChanged { cursorReset(it) }
                        .onPreviewKeyEvent { cursorKeys(it) as Boolean }
                )
            }

            // Compared with == true because the flag is typed Any?.
            if (urlDialogVisible.value == true) {
                // The dialog field edits typedUrl through StateLambda kind 19, just as Home's
                // field uses kind 8.
                val field: @Composable () -> Unit = {
                    BasicTextField(
                        value = typedUrl.value,
                        onValueChange = StateLambda(anyState(typedUrl), 19) as (String) -> Unit,
                        textStyle = TextStyle(color = Color.White, fontSize = 18.sp),
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                        cursorBrush = SolidColor(Color.White),
                        decorationBox = { inner -> UrlFieldLambda(typedUrl, 0).drawField(inner) }
                    )
                }
                // Go loads the trimmed text into the existing view, leaving the page untouched
                // when no view is set, and hides the dialog. The address bar changes only when the
                // new page finishes, because it reads pageUrl.
                val go: @Composable () -> Unit = {
                    Button(
                        onClick = {
                            (webView.value as WebView?)?.loadUrl(typedUrl.value.trim())
                            urlDialogVisible.value = false
                        },
                        content = label(DownloadSettings.go)
                    )
                }
                Overlay {
                    // Fills the argument positions the sheet uses for title, text, close and
                    // confirm with the hint, the field, ItemContent kind 2 over the dialog flag,
                    // and Go.
                    ScreenLambda(DownloadSettings.urlHint, field, ItemContent(urlDialogVisible, 2), go, 1).drawScreen()
                }
            }

            if (sheetVisible.value == true && info != null) {
                // Active while isLoading is raised, which covers the gap before the row first
                // arrives, or while the row is QUEUED or DOWNLOADING.
                val active = isLoading.value || status == DownloadStatus.QUEUED || status == DownloadStatus.DOWNLOADING
                val title: @Composable () -> Unit = {
                    Text(info.filename ?: info.url, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                }
                val text: @Composable () -> Unit = { DownloadProgress(info, entity, isLoading.value) }
                // The confirm button follows the download's stage: the start button before any
                // start, Cancel while active, Install once an APK is COMPLETED, and Done
                // otherwise, for example after a failure. Right after a start click, id is null
                // and isLoading is true, so Cancel shows. Install clears alreadyInstalled before
                // bumping the counter.
                val confirm: @Composable () -> Unit = if (id == null && !isLoading.value) {
                    { ScreenLambda(downloadId, isLoading, isDownloading, isStarting, 0).drawScreen() }
                } else if (active) {
                    {
                        // Remembered once, capturing context, downloadId and the sheet flag.
                        Button(
                            onClick = remember { ActionLambda(context, downloadId, sheetVisible, 6) } as () -> Unit,
                            content = label(DownloadSettings.cancelWide)
                        )
                    }
                } else if (status == DownloadStatus.COMPLETED && isApk) {
                    { Button(onClick = { alreadyInstalled.value = false; installRequests.value++ }, content = label(DownloadSettings.install)) }
                } else {
                    { Button(onClick = remember { WebNavigationAction(sheetVisible, 4) }, content = label(DownloadSettings.done)) }
                }
                // Close hides the sheet; a running download goes on and shows again when the
                // sheet reopens.
                val close = if (active || id == null || status == DownloadStatus.COMPLETED && isApk) ItemContent(sheetVisible, 0) else null
                // Close is null for a failed download or a finished non-APK, so Done is the only
                // way out. In that test && binds before ||, so COMPLETED keeps Close only for
                // APKs.
                Overlay {
                    ScreenLambda(title, text, close, confirm, 1).drawScreen()
                }
            }
        }
    }

    /** Offered address, then the row's progress, then its final status. */
    @Composable
    private fun DownloadProgress(info: DownloadInfo, entity: DownloadEntity?, loading: Boolean) {
        // The width stays between 280 and 560 dp whatever the text length.
        Column(Modifier.widthIn(min = 280.dp, max = 560.dp)) {
            when {
                entity == null && loading -> LinearProgressIndicator(0f, Modifier.fillMaxWidth())
                entity == null -> Text(info.url, color = AppColors.TextColor.copy(alpha = 0.6f), fontSize = 14.sp)
                entity.status == DownloadStatus.QUEUED || entity.status == DownloadStatus.DOWNLOADING -> {
                    // A total of 0 or less gives 0 instead of dividing by zero; 512 of 2048 bytes
                    // gives 0.25, shown as 25%.
                    val fraction = if (entity.totalBytes > 0) entity.downloadedBytes.toFloat() / entity.totalBytes else 0f
                    LinearProgressIndicator(fraction, Modifier.fillMaxWidth())
                    // toInt truncates, so 0.999 shows as 99%.
                    Text("${(fraction * 100).toInt()}%", color = AppColors.TextColor, fontSize = 14.sp)
                }
                else -> Text(entity.status.name, color = AppColors.TextColor, fontSize = 14.sp)
            }
        }
    }

    @Composable
    private fun Overlay(content: @Composable () -> Unit) {
        // Covers the whole Box with translucent black and centres the content on it. As the later
        // child, it draws over the browser column.
        Box(
            modifier = Modifier.fillMaxSize().background(Color(0x99000000)),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }

    /**
     * On a TV the side bar moves focus into Home through this requester while Home is shown; it
     * is withdrawn when Home leaves.
     */
    @Composable
    private fun RegisterContentFocus(context: Context, requester: FocusRequester) {
        // The mode is read on every composition of Home; off a TV nothing is registered.
        val modeType = (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType
        if (modeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            // Keyed on the requester, so it registers once per instance rather than on every
            // recomposition.
            DisposableEffect(requester) {
                ContentHost.homeContentFocus.value = requester
                onDispose {
                    // Cleared only if the slot still holds this requester, so a newer registration
                    // is left in place.
                    if (ContentHost.homeContentFocus.value === requester) ContentHost.homeContentFocus.value = null
                }
            }
        }
    }

    /**
     * An unchecked cast of the same object; nothing is copied, so writes reach the original state.
     */
    private fun anyState(state: MutableState<*>): MutableState<Any?> = state as MutableState<Any?>

    /**
     * The label blocks of DownloadSettings are compiled `@Composable RowScope.() -> Unit` lambdas;
     * the cast is unchecked so that a block may take other arities too.
     */
    private fun label(block: Any): @Composable RowScope.() -> Unit = unchecked(block)

    /**
     * An erased generic cast: nothing is checked here, so a value of the wrong type fails only
     * where it is used.
     */
    private fun <T> unchecked(value: Any): T = value as T

    /**
     * Settings: the "Privacy & Data" card. A confirmed button runs its clearing through the clear
     * jobs, which drop any exception a step throws, and then resets its state.
     */
    @Composable
    fun SettingsScreen() {
        val context = LocalContext.current
        val historyFocus = remember { FocusRequester() }
        val downloadsFocus = remember { FocusRequester() }
        // True means a clear was requested; the effects below set it back to false when done.
        val historyState = remember { mutableStateOf(false) }
        val downloadsState = remember { mutableStateOf(false) }
        // Above the first button is the side bar's Settings item on a TV; elsewhere focus moves as
        // it would by default.
        val clearFocus = ContentHost.settingsNavFocus ?: FocusRequester.Default

        val television = (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
            .currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        if (television) {
            DisposableEffect(historyFocus) {
                // On a TV, the history button is published as Settings' focus target; the same
                // identity check as on Home withdraws it on dispose.
                ContentHost.settingsContentFocus.value = historyFocus
                onDispose {
                    if (ContentHost.settingsContentFocus.value === historyFocus) ContentHost.settingsContentFocus.value = null
                }
            }
        }

        // Keyed on the flag: raising it starts the clear, and the reset to false restarts the
        // effect, which then does nothing. Setting it true again while a clear runs leaves the key
        // unchanged, so no second clear starts.
        LaunchedEffect(historyState.value) {
            if (historyState.value) {
                val repository = DownloadRepository.get(context)
                // withContext suspends the effect until every step has run on the IO dispatcher,
                // so the flag is lowered only afterwards.
                withContext(Dispatchers.IO) {
                    // Cookies are cleared first, then the session; removeAllCookies is given no
                    // callback.
                    runJob(ClearCookiesJob({ CookieManager.getInstance().removeAllCookies(null) }, null))
                    // runBlocking turns the suspending history task into the plain block the job
                    // expects and holds the IO thread until the task returns.
                    runJob(ClearSessionJob({ runBlocking { ClearHistoryTask(repository)() } }, null))
                }
                historyState.value = false
            }
        }
        LaunchedEffect(downloadsState.value) {
            if (downloadsState.value) {
                val repository = DownloadRepository.get(context)
                withContext(Dispatchers.IO) {
                    // The same pattern for downloads, with the context also passed to the task.
                    runJob(ClearDownloadsJob({ runBlocking { ClearDownloadsTask(context, repository)() } }, null))
                }
                downloadsState.value = false
            }
        }

        // A lazy column holding a single item, kept 24 dp from every edge.
        LazyColumn(
            modifier = Modifier.fillMaxSize().background(AppColors.Background),
            contentPadding = PaddingValues(24.dp)
        ) {
            item {
                // Gets both requesters, the focus target above the first button and both flags.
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
