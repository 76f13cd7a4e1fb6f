package app.browser;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Answers new-window requests with a fresh WebView whose first address loads in the WebView that
 * made them, since the platform refuses a WebView as its own popup.
 */
public final class NewWindowChromeClient extends WebChromeClient {
    @Override
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        Object obj;
        if (message != null) {
            obj = message.obj;
        } else {
            obj = null;
        }
        if ((obj instanceof WebView.WebViewTransport ? (WebView.WebViewTransport) obj : null) != null) {
            WebView.WebViewTransport transport = (WebView.WebViewTransport) obj;
            if (transport != null) {
                // The fresh WebView is placed in the request's transport before the message is
                // sent.
                WebView popup = new WebView(webView.getContext());
                popup.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        webView.loadUrl(request.getUrl().toString());
                        return true;
                    }
                });
                transport.setWebView(popup);
            }
            if (message != null) {
                message.sendToTarget();
            }
        } else if (message != null) {
            // The message is still sent when it carries no transport.
            message.sendToTarget();
        }
        // True when the transport's WebView was handed back.
        return obj instanceof WebView.WebViewTransport;
    }
}
