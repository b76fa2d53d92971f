/*
 * Sets the WebView up once in init, then relays the page-loading and progress events of its two
 * clients to one WebLoadingListener. Events that arrive while no listener is set are dropped.
 * Setting a listener replaces the previous one, and passing null stops the relay.
 */
package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.WebLoadingListener

/**
 * The app's web view: JavaScript and DOM storage on, links opened in place; what happens while a
 * page loads goes to the listener given to [setWebLoadingListener].
 */
class JLWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    /**
     * This is read on every callback, so a listener set after init still gets every later event.
     */
    private var loadingListener: WebLoadingListener? = null

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val scheme = request.url.scheme
                // Returning false lets the view load http, https and file links itself. Any other
                // scheme returns true, so the view drops that navigation and nothing here opens
                // it.
                return scheme != "http" && scheme != "https" && scheme != "file"
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                loadingListener?.onPageStarted(view, url, favicon)
            }

            override fun onPageCommitVisible(view: WebView, url: String?) {
                loadingListener?.onPageCommitVisible(view, url)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                loadingListener?.onPageFinished(view, url)
            }

            // This is called for failing subresources as well as the main page; the request tells
            // which one failed.
            override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
                loadingListener?.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                loadingListener?.onReceivedHttpError(view, request, errorResponse)
            }
        }
        // Progress and title come only through a WebChromeClient; WebViewClient does not report
        // them.
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                loadingListener?.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                loadingListener?.onReceivedTitle(view, title)
            }
        }
    }

    fun setWebLoadingListener(listener: WebLoadingListener?) {
        // Takes effect at the next callback; a load already in progress keeps reporting, now to
        // the new listener.
        loadingListener = listener
    }
}
