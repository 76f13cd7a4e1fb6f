/*
 * Turns a WebView download request into Compose state. onDownloadStart takes the address's last
 * path segment as the file name, falling back to the literal download. It stores a DownloadInfo
 * with the reported length in pendingDownload before setting showDownloadSheet to true, so the
 * info is in place when the flag changes.
 */
package app.browser;

import android.webkit.DownloadListener;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import kotlin.text.StringsKt;

public final class DownloadStartListener implements DownloadListener {
    public final MutableState pendingDownload;
    public final MutableState showDownloadSheet;

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        MutableState pendingDownload = this.pendingDownload;
        Intrinsics.checkNotNullParameter(pendingDownload, "$pendingDownload$delegate");
        MutableState showDownloadSheet = this.showDownloadSheet;
        Intrinsics.checkNotNullParameter(showDownloadSheet, "$showDownloadSheet$delegate");
        // A null url throws here, before either state is touched.
        Intrinsics.checkNotNull(url);
        String resolvedName;
        String lastSegment = StringsKt.substringAfterLast(url, '/', url);
        // A url ending in a slash gives an empty segment, which becomes null and then the download
        // fallback.
        if (lastSegment.length() <= 0) {
            lastSegment = null;
        }
        String fromHeader = "download";
        String filename = lastSegment == null ? "download" : lastSegment;
        if (filename.length() == 0) {
            fromHeader = contentDisposition != null ? StringsKt.substringAfter(contentDisposition, "filename=", contentDisposition) : "download";
            if (fromHeader.length() >= 2 && StringsKt.startsWith(fromHeader, "\"", false) && StringsKt.endsWith(fromHeader, "\"", false)) {
                fromHeader = fromHeader.substring(1, fromHeader.length() - 1);
                Intrinsics.checkNotNullExpressionValue(fromHeader, "substring(...)");
            }
            resolvedName = fromHeader;
        } else {
            resolvedName = filename;
        }
        pendingDownload.setValue(new DownloadInfo(url, resolvedName, contentLength));
        showDownloadSheet.setValue(Boolean.TRUE);
    }

    public DownloadStartListener(MutableState pendingDownload, MutableState showDownloadSheet) {
        this.pendingDownload = pendingDownload;
        this.showDownloadSheet = showDownloadSheet;
    }
}
