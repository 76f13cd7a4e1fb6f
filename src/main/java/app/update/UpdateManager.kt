package app.update

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * The self-update: downloads the APK of a pending update with progress, then opens the package
 * installer for it. The shell keeps one per composition and shows [status] and [progress] in the
 * update dialog.
 */
class UpdateManager(@JvmField val context: Context) {
    @JvmField
    val httpClient: OkHttpClient = HttpClientHolder.client

    @JvmField
    val status = MutableStateFlow(ResultState.PROMPT)

    /** Share of the APK downloaded so far, 0 to 1. */
    @JvmField
    val progress = MutableStateFlow(0.0f)

    /** Downloads the APK of [info] and starts its installer; any failure leaves status FAILED. */
    suspend fun applyUpdate(info: UpdateInfo) {
        try {
            status.value = ResultState.DOWNLOADING
            val apk = suspendCoroutineUninterceptedOrReturn<Any?> { downloadApk(info, it) } as File
            status.value = ResultState.INSTALLING
            val uri = FileProvider.getUriForFile(context, "com.heyfiles.fileprovider", apk)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            status.value = ResultState.FAILED
        }
    }

    /**
     * Runs [ApkDownloader] on the IO dispatcher and gives the APK file, or COROUTINE_SUSPENDED.
     * Its frame is [UpdateDownloadContinuation]: a call with a flagged frame is the resumption,
     * whose result is the downloaded file (or the failure, rethrown).
     */
    fun downloadApk(info: UpdateInfo?, continuation: Continuation<Any?>): Any? {
        val frame = if (continuation is UpdateDownloadContinuation &&
            (continuation.label and Int.MIN_VALUE) != 0
        ) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            UpdateDownloadContinuation(this, continuation)
        }
        return when (frame.label) {
            0 -> {
                frame.savedOwner = this
                frame.label = 1
                @Suppress("UNCHECKED_CAST")
                val download = ApkDownloader(this, info!!, null) as suspend CoroutineScope.() -> File
                val onIo: suspend () -> File = { withContext(Dispatchers.IO, download) }
                val result = onIo.startCoroutineUninterceptedOrReturn(frame)
                if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else result
            }
            // The resumed value is the raw result: wrapped back, a failure is rethrown.
            1 -> Result.success(frame.result).getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
