package app.browser;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Answers new-window requests by handing back the WebView that made them.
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
                // The existing WebView is placed in the request's transport before the message is
                // sent.
                transport.setWebView(webView);
            }
            if (message != null) {
                message.sendToTarget();
            }
        } else if (message != null) {
            // The message is still sent when it carries no transport.
            message.sendToTarget();
        }
        return false;
    }
}
