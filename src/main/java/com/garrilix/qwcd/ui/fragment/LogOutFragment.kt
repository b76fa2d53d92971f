/*
 * Shows an account-deletion page in a WebView and drives the deletion flow through
 * LogOutViewModel. initData loads the page and registers the fragment as its WebLoadingListener,
 * so a finished load sets webLoaded. The bound toClearUser opens a confirmation dialog whose
 * confirm action calls requestClearUser, and the clearResult observer then shows a success dialog
 * that clears the stored user and exits the app.
 */
package com.garrilix.qwcd.ui.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.app.AppExitHelper
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qwcd.databinding.FragmentLogOutBinding
import com.garrilix.qwcd.ui.dialog.LogOutSuccessDialog
import com.garrilix.qwcd.ui.dialog.LogOutTipsDialog
import com.garrilix.qwcd.viewmodel.LogOutViewModel
import unnamed.MmkvStore
import unnamed.StatusBarUtil
import unnamed.UserManager
import unnamed.WebLoadingListener

//注销
class LogOutFragment : BaseDbFragment<LogOutViewModel, FragmentLogOutBinding>(),
    WebLoadingListener {
    override fun createObserver() {
        super.createObserver()
        // Tied to viewLifecycleOwner, so the observer goes away with the view; any emitted value,
        // whatever it holds, opens the success dialog.
        mViewModel.clearResult.observe(viewLifecycleOwner) {
            activity?.let { hostActivity ->
                LogOutSuccessDialog(hostActivity) {
                    // Clearing comes before exitApp, so the stored user is already gone when the
                    // app is asked to exit.
                    UserManager.getInstance().clearUserInfo()
                    AppExitHelper.getInstance().exitApp()
                }.show()
            }

        }
    }

    override fun initData() {
        super.initData()
        // The page address is read from MMKV under this key, so whatever value is stored there
        // decides which page appears.
        mDatabind.webView.loadUrl(MmkvStore.decodeString("注销",""))
        mDatabind.webView.setWebLoadingListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        //状态栏颜色
        activity?.apply {
            window.statusBarColor = Color.parseColor("#171720")
            StatusBarUtil.resetStatusBar(this)
        }

        mDatabind.titleBar.titleBarView.setTitle("注销提醒")
        mDatabind.titleBar.titleBarView.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }

        })
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

    }

    /**
     * This is the only listener callback with a body; it marks the page as loaded in the view
     * model.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        mViewModel.webLoaded.value = true
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {

    }

    override fun onReceivedTitle(view: WebView?, title: String?) {

    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {

    }

    override fun onProgressChanged(view: WebView?, progress: Int) {

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ProxyClick {
        fun toggleClearSuccess() {
            // Null or false becomes true and true becomes false, so the first tap always sets the
            // flag.
            mViewModel.clearSuccess.value = mViewModel.clearSuccess.value != true
        }

        fun toClearUser() {
            // With no attached activity, no dialog opens and nothing is requested;
            // requestClearUser runs only from the dialog's confirm callback.
            activity?.let {
                LogOutTipsDialog(it) {
                    mViewModel.requestClearUser()
                }.show()
            }
        }

    }

}
