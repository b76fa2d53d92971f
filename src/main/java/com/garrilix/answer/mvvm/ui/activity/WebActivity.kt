/*
 * Shows a web page in a WebView screen. initView reads the URL and a transparent-title-bar flag
 * from intent extras, then attaches the listeners and loads the page. onCreate checks the flag
 * after super.onCreate returns; when it is set, onCreate restyles the toolbar and moves the
 * content up under it. A loading listener clears or sets an error message and updates the title
 * and progress bar, and retry reloads the same URL. Downloads go to an external browser, and
 * finish steps back through the WebView history before closing.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrilix.answer.R
import com.garrilix.answer.databinding.ActivityWebBinding
import com.garrilix.common.helper.TitleBarHelper
import com.garrilix.common.helper.TitleHelper
import com.garrilix.common.network.Retryable
import com.garrilix.common.webview.WebViewViewModel
import com.garrilix.mvvm.base.BaseDbActivity
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.StatusBarUtil
import unnamed.UmengUtil
import unnamed.ViewUtils
import unnamed.WebLoadingListener
import unnamed.DimenUtils

class WebActivity : BaseDbActivity<WebViewViewModel,ActivityWebBinding>() , Retryable, DownloadListener{
    /**
     * getStringExtra returns null when the extra is absent, and loadUrl then loads nothing.
     */
    private var url : String? = ""
    private var titleBarAlpha : Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.layoutDefaultPage.root.setBackgroundColor(Color.WHITE)
        TitleBarHelper.initToolbar(this, mDatabind.layoutBaseTitlebar.tbTitleBar)
        intent?.let {
            url = it.getStringExtra("web_url")
            it.getStringExtra("web_title")
            // This defaults to false, giving the normal opaque title bar.
            titleBarAlpha = it.getBooleanExtra("web_titlebar_bg_is_alpha",false)
        }
        UmengUtil.getInstance().reportEventByUserType(this, "count_into_webview")
        setupWebView()
        loadUrl()
    }

    override fun layoutId(): Int = R.layout.activity_web

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.let {
            if (it.isShowing) it.hide()
        }

        StatusBarUtil.setStatusBarTransparent(this)
        // The strip is sized to the status bar height so it fills the area behind the now
        // transparent status bar.
        ViewUtils.setViewHeight(mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(this))

        if (titleBarAlpha){
            StatusBarUtil.setLightStatusBar(this)
            mDatabind.apply {
                flTranslucent.setBackgroundColor(Color.TRANSPARENT)
                layoutBaseTitlebar.tvTitle.gone()
                layoutBaseTitlebar.tbTitleBar.setBackgroundColor(Color.TRANSPARENT)
                layoutBaseTitlebar.tbTitleBar.setNavigationIcon(R.mipmap.arrow_left_game)
                val paramsConstraint = relativeRoot.layoutParams as ConstraintLayout.LayoutParams
                // ConstraintLayout.LayoutParams.PARENT_ID is 0, so the root's top is constrained
                // to the parent's top and the content starts behind the toolbar.
                paramsConstraint.topToTop = 0
                relativeRoot.layoutParams = paramsConstraint

                val params = layoutBaseTitlebar.tbTitleBar.layoutParams
                // 37dp is converted to pixels for the current screen density.
                params.height = DimenUtils.dpToPx(37f)
                layoutBaseTitlebar.tbTitleBar.layoutParams = params
            }
        }

        bindLifecycleOwner()
    }

    override fun onPause(){
        super.onPause()
        mDatabind.jlWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mDatabind.jlWebView.onResume()
    }

    override fun onDestroy() {
        // The WebView is emptied and destroyed before super.onDestroy runs.
        mDatabind.jlWebView.apply {
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }

    /**
     *继承了@see [DownloadListener]后需要处理文件下载操作
     */
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long) {
        // TextUtils.isEmpty is true for null, so the !! below cannot throw.
        if (!TextUtils.isEmpty(url)) {
            openInBrowser(url!!)
        }
    }

    override fun finish() {
        // Every call to finish, not only a back press, moves back one page while history exists.
        // The activity closes only when the WebView cannot go back.
        if (mDatabind.jlWebView.canGoBack()) {
            mDatabind.jlWebView.goBack() // 使WebView后退到上一网页
        } else {
            super.finish()
        }
    }

    override fun retry() {
        loadUrl()
    }

    private fun loadUrl() {
        url?.let {
            mDatabind.jlWebView.loadUrl(it)
        }
    }



    private fun bindLifecycleOwner(){
        mDatabind.userInfo = this
    }

    private fun setupWebView(){
        mDatabind.jlWebView.setDownloadListener(this)
        mDatabind.jlWebView.setWebLoadingListener(object : WebLoadingListener{
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // If error or its description is null, the template produces the literal text
                // "null".
                mDatabind.setErrorMsg("${error?.description}")
            }

            override fun onReceivedTitle(webView: WebView, title: String) {
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            }

            override fun onPageStarted(webView: WebView, url: String?, favicon: Bitmap?) {
                // The error message is cleared at each page start, so a message from an earlier
                // failed load does not stay on screen.
                mDatabind.setErrorMsg("")
                // When the page has no title yet, the title text is set to null.
                mDatabind.layoutBaseTitlebar.tvTitle.text=webView.title?.let { TitleHelper.format(it) }
            }

            override fun onPageFinished(webView: WebView, url: String?) {
                mDatabind.layoutBaseTitlebar.tvTitle.text=webView.title?.let { TitleHelper.format(it) }
            }

            override fun onProgressChanged(webView: WebView, newProgress: Int) {
                mDatabind.pbLoad.run {
                    progress = newProgress
                    // The bar is hidden once progress reaches 100 and shown again at any lower
                    // value.
                    visibility = if (newProgress >= 100) View.GONE
                    else View.VISIBLE
                }
            }
        })
    }

    private fun openInBrowser(link: String) {
        Log.d("跳转浏览器",link)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(link)
        // If no app can handle the link, startActivity throws ActivityNotFoundException.
        startActivity(intent)
    }




}
