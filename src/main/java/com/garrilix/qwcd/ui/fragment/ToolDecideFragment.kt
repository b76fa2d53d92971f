/*
 * Hosts a WebView that loads a page bundled in the app assets and exposes a JsBridge to the page's
 * JavaScript under the name "android". A loading dialog is shown in initView and dismissed in
 * onPageFinished, while a progress bar follows the load. The back key walks back through the
 * WebView's history before leaving the screen, and the WebView is paused and resumed with the
 * fragment.
 */
package com.garrilix.qwcd.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.garrilix.common.webview.JsBridge
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.widget.LoadingDialogManager
import com.garrilix.qwcd.databinding.ToolFragmentDecideBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.StatusBarUtil
import unnamed.WebLoadingListener

class ToolDecideFragment  :
    BaseDbFragment<BaseViewModel, ToolFragmentDecideBinding>() {

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val webView = mDatabind.jlWebView
        // Only methods annotated with @JavascriptInterface can be called from the page, as
        // window.android.close() and so on.
        webView.addJavascriptInterface(object : JsBridge(mActivity) {
            @JavascriptInterface
            override fun close() {
                // activity is null once the fragment is detached, and then the call does nothing.
                activity?.finish()
            }

            @JavascriptInterface
            override fun getAppId(): String {
                // Re-declared only so the method on this object carries @JavascriptInterface; each
                // such override returns the base value unchanged.
                return super.getAppId()
            }

            @JavascriptInterface
            override fun getCurHost(): String {
                return super.getCurHost()
            }

            @JavascriptInterface
            override fun getUid(): String {
                return super.getUid()
            }

            @JavascriptInterface
            override fun getVersion(): String {
                return super.getVersion()
            }
        }, "android")
        webView.setWebLoadingListener(object : WebLoadingListener {
            override fun onPageCommitVisible(webView: WebView?, url: String?) {

            }

            override fun onPageFinished(webView: WebView, url: String?) {
                // This is the only place the dialog from initView is dismissed; the error
                // callbacks below do not dismiss it.
                LoadingDialogManager.getInstance(mActivity).dismiss()
                webView.title?.let {
                    Log.d("网页onPageFinished", it)
                }
            }

            override fun onPageStarted(webView: WebView, url: String?, favicon: Bitmap?) {
                webView.url?.let {
                    Log.d("网页onPageStarted", it)
                }
            }

            override fun onProgressChanged(webView: WebView, newProgress: Int) {
                mDatabind.pbLoad.apply {
                    progress = newProgress
                    // For example 40 shows the bar at 40, and 100 hides it.
                    if (newProgress >= 100) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                    }
                }
            }

            // Load errors are ignored; the page stays as the WebView renders it.
            override fun onReceivedError(
                webView: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {

            }

            // HTTP error responses are likewise ignored.
            override fun onReceivedHttpError(
                webView: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {

            }

        })

    }

    override fun initData() {
        mDatabind.jlWebView.requestFocusFromTouch()
        mDatabind.jlWebView.requestFocus()
        // Loads index.html from the APK's assets folder.
        mDatabind.jlWebView.loadUrl("file:///android_asset/index.html");
    }

    override fun initView(savedInstanceState: Bundle?) {

        StatusBarUtil.setStatusBarTransparent(mActivity)
        // Shown before the WebView is set up, so it stays visible until the first onPageFinished.
        LoadingDialogManager.getInstance(mActivity).show()
        setupWebView()
        //监听back
        mDatabind.jlWebView.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && mDatabind.jlWebView.canGoBack()) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    //表示按返回键 时的操作
                    mDatabind.jlWebView.goBack()
                    //后退
                }
                true
                //已处理
            } else false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the WebView together with the fragment; onResume below undoes it.
        mDatabind.jlWebView.onPause()

    }

    override fun onResume() {
        super.onResume()
        mDatabind.jlWebView.onResume()

    }


}
