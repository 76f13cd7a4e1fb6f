package app.browser;

import android.webkit.DownloadListener;

import checks.EqualityUtils;
import androidx.compose.runtime.MutableState;
import text.StringHelpers;

/**
 * Records a WebView download in pendingDownload, then raises showDownloadSheet.
 */
public final class DownloadStartListener implements DownloadListener {
    public final MutableState pendingDownload;
    public final MutableState showDownloadSheet;

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        MutableState pendingDownload = this.pendingDownload;
        EqualityUtils.checkNotNullParameter(pendingDownload, "$pendingDownload$delegate");
        MutableState showDownloadSheet = this.showDownloadSheet;
        EqualityUtils.checkNotNullParameter(showDownloadSheet, "$showDownloadSheet$delegate");
        EqualityUtils.checkNotNull(url);
        String resolvedName;
        // The name is the text after the last '/', or the whole url when it has none. For example,
        // ".../files/app.apk" gives "app.apk".
        String lastSegment = StringHelpers.substringAfterLast(url, '/', url);
        if (lastSegment.length() <= 0) {
            lastSegment = null;
        }
        String fromHeader = "download";
        // An empty last segment, as in a url ending in '/', falls back to "download".
        String filename = lastSegment == null ? "download" : lastSegment;
        if (filename.length() == 0) {
            fromHeader = contentDisposition != null ? StringHelpers.substringAfter(contentDisposition, "filename=") : "download";
            if (fromHeader.length() >= 2 && StringHelpers.startsWith(fromHeader, "\"") && StringHelpers.endsWith(fromHeader, "\"")) {
                fromHeader = fromHeader.substring(1, fromHeader.length() - 1);
                EqualityUtils.checkNotNullExpressionValue(fromHeader, "substring(...)");
            }
            resolvedName = fromHeader;
        } else {
            resolvedName = filename;
        }
        // The download is stored before the sheet flag is raised, so it is already set when the
        // flag flips.
        pendingDownload.setValue(new DownloadInfo(url, resolvedName, contentLength));
        showDownloadSheet.setValue(Boolean.TRUE);
    }

    public DownloadStartListener(MutableState pendingDownload, MutableState showDownloadSheet) {
        this.pendingDownload = pendingDownload;
        this.showDownloadSheet = showDownloadSheet;
    }
}
