/*
 * Shows a web page in a dialog fragment: showWithUrl stores the address and then shows, and
 * onCreateView loads it into a new WebView. onStart sets the window to full width after
 * super.onStart has run.
 */
package com.garrilix.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The rules page, a web page shown in a dialog.
 */
class RulesH5DialogFragment : DialogFragment() {

    private var url: String? = null

    /** Loads [url] in the dialog and shows it. */
    fun showWithUrl(manager: FragmentManager, url: String?, tag: String?) {
        // Stored before show, because onCreateView runs later and reads it.
        this.url = url
        show(manager, tag)
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(inflater.context)
        webView.webViewClient = WebViewClient()
        // A null url leaves the WebView blank.
        url?.let { webView.loadUrl(it) }
        return webView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        @JvmStatic
        fun newInstance() = RulesH5DialogFragment()
    }
}
