/*
 * Lets the user pick a month and day, then hands them to ToolBirthdaySecretFragment together with
 * the current year. selectBirthday builds one SelectCalendarDialog lazily and reuses it. The
 * picked date is stored in the view model twice: as birthday for navigation, and as passwordText,
 * whose observer swaps which header text is visible. confirmBirthday needs a prior selection,
 * because it stops with a toast while birthday is empty.
 */
package com.garrilix.qwcd.ui.fragment

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.helper.ToastHelper
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFragmentBirthdayPasswordBinding
import com.garrilix.qwcd.ui.dialog.SelectCalendarDialog
import com.garrilix.qwcd.viewmodel.ToolBirthdayPasswordViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.util.Calendar
import unnamed.StatusBarUtil
import unnamed.ViewUtils

class ToolBirthdayPasswordFragment : BaseDbFragment<ToolBirthdayPasswordViewModel, ToolFragmentBirthdayPasswordBinding>() {
    private val proxyClick by lazy { ProxyClick() }
    private var birthdayDialog: BasePopupView? = null


    private fun initTitleBar() {
        StatusBarUtil.setStatusBarTransparent(mActivity)
        // The translucent spacer is sized to the status bar height, so content starts below the
        // now transparent bar.
        ViewUtils.setViewHeight(mDatabind.translucentLayout, StatusBarUtil.getStatusBarHeight(mActivity))
        mDatabind.componentBarView.tvTitle.text = "生日密码"
        mDatabind.componentBarView.ivBack.setOnClickListener {
            activity?.finish()
        }
    }


    override fun createObserver() {
        super.createObserver()
        mViewModel.passwordText.observe(this) {
            // Empty text means no date has been picked yet, so the description shows and the title
            // hides; a picked date reverses this.
            if (TextUtils.isEmpty(it)) {
                mDatabind.descText.visibility = View.VISIBLE
                mDatabind.titleText.visibility = View.GONE
            } else {
                mDatabind.descText.visibility = View.GONE
                mDatabind.titleText.visibility = View.VISIBLE

            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(proxyClick)
        mDatabind.contentText.text = Html.fromHtml(getString(R.string.string_birthday_password_desc), Html.FROM_HTML_MODE_LEGACY)
        initTitleBar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ProxyClick {
        fun selectBirthday() {
            if (birthdayDialog == null) {
                // Built on the first tap and kept in birthdayDialog, so later taps reopen the same
                // popup instead of creating another.
                birthdayDialog = XPopup.Builder(activity)
                    .asCustom(
                        SelectCalendarDialog(mActivity) {
                            // The first picked value is used as the month and the second as the
                            // day: picking 3 and 15 stores "3-15" and shows "3月15日".
                            mViewModel.birthday = "${it[0]}-${it[1]}"
                            mViewModel.passwordText.value = "${it[0]}月${it[1]}日"
                        }
                    )
            }

            birthdayDialog?.apply {
                // A tap while the popup is already showing does nothing.
                if (!isShow()) {
                    show()
                }
            }
        }

        fun confirmBirthday() {
            if (!ClickThrottle.enableShortClick()) {
                return
            }
            if (TextUtils.isEmpty(mViewModel.birthday)) {
                ToastHelper.show("请选择日期")
                return
            }
            val date: Calendar = Calendar.getInstance()
            // Prefixes the current year, so a stored "3-15" becomes "<current year>-3-15" before
            // it is passed on.
            val dateStr = "" + date.get(Calendar.YEAR) + "-" + mViewModel.birthday
            ToolBirthdaySecretFragment.start(mActivity, dateStr)
        }


    }

}
