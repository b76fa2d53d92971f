/*
 * Callbacks for the stages of a web view page load. Every method has an empty default body, so an
 * implementer overrides only the stages it needs and the rest do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * What a JLWebView reports while it loads a page; a listener overrides the steps it cares about.
 */
public interface WebLoadingListener {
    default void onPageStarted(WebView webView, String url, Bitmap favicon) {
    }

    default void onPageCommitVisible(WebView webView, String url) {
    }

    default void onPageFinished(WebView webView, String url) {
    }

    default void onProgressChanged(WebView webView, int newProgress) {
    }

    default void onReceivedTitle(WebView webView, String title) {
    }

    /**
     * Covers a load that failed with an error object; a failure that still got an HTTP reply
     * arrives at onReceivedHttpError with the server's response instead.
     */
    default void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
    }

    default void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
    }
}
