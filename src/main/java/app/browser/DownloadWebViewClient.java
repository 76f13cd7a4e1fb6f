/*
 * Watches WebView navigation for file-like addresses and records the finished page address.
 * onPageFinished copies each non-null url into pageUrl. shouldOverrideUrlLoading, for an address
 * naming one of a fixed list of file extensions, stores a DownloadInfo and shows the download
 * sheet instead of loading the address.
 */
package app.browser;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import kotlin.text.StringsKt;

public final class DownloadWebViewClient extends WebViewClient {
    public final MutableState downloadInfo;
    public final MutableState downloadSheetVisible;
    public final MutableState pageUrl;

    @Override
    public final void onPageFinished(WebView webView, String url) {
        if (url != null) {
            this.pageUrl.setValue(url);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String uri;
        String name = "download";
        // A null request or url returns false, leaving the load to the WebView.
        Uri url = webResourceRequest != null ? webResourceRequest.getUrl() : null;
        if (url != null) {
            uri = url.toString();
        } else {
            uri = null;
        }
        if (uri == null) {
            return false;
        }
        // Locale.ROOT keeps lowercasing the same under every device locale, so .PDF still matches.
        String lowerCase = uri.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        if (!StringsKt.contains(lowerCase, ".apk", false) && 
        !StringsKt.contains(lowerCase, ".zip", false) && 
        !StringsKt.contains(lowerCase, ".exe", false) &&
        !StringsKt.contains(lowerCase, ".dmg", false) && 
        !StringsKt.contains(lowerCase, ".tar.gz", false) && 
        !StringsKt.contains(lowerCase, ".rar", false) && 
        !StringsKt.contains(lowerCase, ".7z", false) && 
        !StringsKt.contains(lowerCase, ".mp4", false) && 
        !StringsKt.contains(lowerCase, ".mkv", false) && 
        !StringsKt.contains(lowerCase, ".pdf", false)) {
            return false;
        }
        String lastSegment = StringsKt.substringAfterLast(uri, '/', uri);
        if (lastSegment.length() <= 0) {
            lastSegment = null;
        }
        String filename = lastSegment != null ? lastSegment : "download";
        if (filename.length() != 0) {
            name = filename;
        }
        // Length is 0 because a navigation request carries no size.
        this.downloadInfo.setValue(new DownloadInfo(uri, name, 0L));
        this.downloadSheetVisible.setValue(Boolean.TRUE);
        // Returning true stops the WebView from loading the address itself.
        return true;
    }

    public DownloadWebViewClient(MutableState pageUrl, MutableState downloadInfo, MutableState downloadSheetVisible) {
        this.pageUrl = pageUrl;
        this.downloadInfo = downloadInfo;
        this.downloadSheetVisible = downloadSheetVisible;
    }
}
