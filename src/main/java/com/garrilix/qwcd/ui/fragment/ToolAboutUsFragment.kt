/*
 * Runs an "about us" screen. initData fills the view model with the app name and a
 * name-plus-version label. initView binds that model and a ProxyClick to the layout and makes the
 * title bar's back arrow finish the activity. ProxyClick opens two info pages in WebViewActivity,
 * with their URLs read from MmkvStore. It also opens a privacy-withdrawal dialog whose confirm
 * action sends the user to the system's app details settings for this package.
 */
package com.garrilix.qwcd.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.utils.AppInfoUtils
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolAboutUsFragmentBinding
import com.garrilix.qwcd.ui.dialog.WithdrawPrivacyDialog
import com.garrilix.qwcd.viewmodel.ToolAboutUsModel
import com.lxj.xpopup.XPopup
import unnamed.MmkvStore

class ToolAboutUsFragment : BaseDbFragment<ToolAboutUsModel, ToolAboutUsFragmentBinding>() {

    inner class ProxyClick{

        fun openThirdPartySdkList(){
            // The URL is looked up in MMKV under the same text that is passed as the page title.
            WebViewActivity.start(
                mActivity,
                MmkvStore.decodeString("第三方SDK列表"),
                "第三方SDK列表",
                true
            )
        }

        fun openAppPermission(){
            WebViewActivity.start(
                mActivity,
                MmkvStore.decodeString("应用权限说明"),
                "应用权限说明",
                true
            )
        }

        fun toUserAgreement() {

            // When the throttle reports the tap as too soon after the previous one, it is ignored
            // and no dialog is built.
            if(!ClickThrottle.enableShortClick()){
                return
            }
            XPopup.Builder(activity)

                .asCustom(
                    WithdrawPrivacyDialog(
                        mActivity
                    ) {
                        val localIntent = Intent()
                        // Opens the system details page for this app; the "package:" scheme
                        // followed by packageName is the URI form this settings action expects.
                        localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        localIntent.data = Uri.parse("package:${mActivity.packageName}")

                        mActivity.startActivity(localIntent)
                    }
                ).show()

        }

    }


    override fun initData() {
        // Both values are set only while an activity is attached, because the version name is read
        // through it.
        activity?.let {
            // Name and version are joined with "V", so app "X" at version "1.2.0" gives "XV1.2.0";
            // the page shows appVersion.
            mViewModel.appName.value = getResources().getString(R.string.app_name)
            mViewModel.appVersion.value = getResources().getString(R.string.app_name) + "V" + AppInfoUtils.getVersionName(it)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())

        mDatabind.toolTitleBar.titleBarView.setTitle("关于我们")

        mDatabind.toolTitleBar.titleBarView.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }

        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
