/*
 * Forwards a web view's page start and finish to a DpWebCallback after the default WebViewClient
 * handling, and reports load errors only for the main frame, as URL, error code and description
 * text.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Passes a web view's page start, finish and main-frame errors to a DpWebCallback.
 */
public class DpWebViewClient extends WebViewClient {
    /**
     * May be null; every override checks it and then only does the default handling.
     */
    private final DpWebCallback callback;

    public DpWebViewClient(DpWebCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (callback != null) {
            callback.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (callback != null) {
            callback.onPageFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failed subresources such as images are skipped, so one broken asset does not mark the
        // page as failed; this overload is only called from API 23 on.
        if (callback != null && request.isForMainFrame()) {
            // String.valueOf turns a null description into the text "null" rather than throwing.
            callback.onReceivedError(request.getUrl().toString(), error.getErrorCode(), String.valueOf(error.getDescription()));
        }
    }
}
