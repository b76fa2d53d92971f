/*
 * Builds a simple browser screen from the three extras that start puts in the intent. onCreate
 * wires the back and close buttons, sets up the web view and loads the url. A chrome client fills
 * in the page title only when no title was passed in. onBackPressed walks the page's history
 * before leaving, and onDestroy destroys the web view.
 */
package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.garrilix.common.R

/**
 * Shows the page of the "Url" extra under the "Title" extra (the page's own title when that is
 * empty). Back steps back through the page's history first; the close button, shown when
 * "isShowClose" is true, leaves at once.
 */
class WebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        webView = findViewById(R.id.web_view)
        val titleView = findViewById<TextView>(R.id.web_title)
        val title = intent.getStringExtra("Title")
        titleView.text = title
        findViewById<View>(R.id.web_back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.web_close).apply {
            visibility = if (intent.getBooleanExtra("isShowClose", false)) View.VISIBLE else View.GONE
            setOnClickListener { finish() }
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient makes link clicks load inside this view instead of going to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, pageTitle: String?) {
                // title is the extra read once in onCreate; only when it was null or empty does
                // each title the page reports replace the text.
                if (TextUtils.isEmpty(title)) titleView.text = pageTitle
            }
        }
        // Without a Url extra the page stays blank.
        intent.getStringExtra("Url")?.let { webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        // Leaves only when the page has no earlier history entry.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // The view is destroyed before super.onDestroy runs.
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * The keys must match those read in onCreate; a null url opens a blank page, and a null
         * title shows the page's own title.
         */
        fun start(context: Context, url: String?, title: String?, isShowClose: Boolean) {
            context.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtras(bundleOf("Url" to url, "Title" to title, "isShowClose" to isShowClose))
            )
        }
    }
}
