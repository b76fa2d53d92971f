/*
 * Shows a centered popup offering a withdrawal of the configured amount and pays it out through
 * the shared LoginViewModel. A tap on the withdraw button either starts Alipay authorization
 * through AlipayPresenter, when the config flag asks for it, or requests the withdrawal directly.
 * A successful authorization comes back through onClose2, which clears that flag and then requests
 * the withdrawal. The view model's result reaches onWithdrawResult, which on success updates
 * config, notifies withdrawResultListener and dismisses. onCreate must run before any click, since
 * it creates the binding, handler and presenter.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils

import androidx.databinding.DataBindingUtil

import com.garrilix.common.app.App
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.DeviceUtil
import com.garrilix.common.utils.createBuilder
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogTargetWithdrawBinding
import com.garrilix.walk.home.model.LoginViewModel
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

import unnamed.ActionCallback2
import unnamed.AppConfigLoader
import unnamed.AlipayPresenter
import unnamed.UmengUtil

@SuppressLint("ViewConstructor")
class TargetWithdrawDialog(
    private val activity: Activity,
    private val withdrawResultListener: (String) -> Unit,
    private val closeListener: () -> Unit
) : CenterPopupView(activity), ActionCallback2 {

    private var binding: DialogTargetWithdrawBinding? = null

    private var authHelper: AlipayPresenter? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_target_withdraw
    }

    override fun onCreate() {
        super.onCreate()
        // Binds the inflated popup layout and creates the presenter with this dialog as its
        // callback, so authorization results arrive in onClose2 and onError2.
        binding = DataBindingUtil.bind(popupImplView)
        authHelper = AlipayPresenter(activity, this)
        binding?.let {
            it.handler = WithdrawClickHandler()
            // A missing config falls back to "0.00", so the label always ends with the currency
            // character.
            val text = "${AppConfigLoader.appConfig?.rta_money ?: "0.00"}元"
            val span = SpannableString(text)
            // Only the last character is resized; for "1.00元" (length 5) the span covers index 4
            // to 5, at 27 in dip units because the second argument is true.
            span.setSpan(AbsoluteSizeSpan(27, true), text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.tvMoney.text = span
            val btnAnimation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            it.btnWithdraw.animation = btnAnimation
        }
        observeViewModel()
    }

    private fun observeViewModel() {
        // The popup is the lifecycle owner, so results are delivered to onWithdrawResult while it
        // is active.
        vm.withdrawResult().observe(this, ::onWithdrawResult)
    }

    private fun onWithdrawResult(bean: WithdrawResult?) {
        // Skips toasts and dismiss once the host activity is destroyed.
        if (activity.isDestroyed) {
            return
        }
        // A null result counts as a failed payout, and the dialog stays open for a retry.
        bean?.let {
            UmengUtil.getInstance().reportEventByUserType(App.context, "1yuanpopup-withdraw-success")
            AppConfigLoader.appConfig.setRta_is_tx(true)
            withdrawResultListener.invoke(bean.money ?: "0.00")
            ToastHelper.show("支付宝成功打款${it.money ?: "0.00"}元", true)
            dismiss()
        } ?: let {
            ToastHelper.show("支付宝打款失败，请重试")
        }
    }

    inner class WithdrawClickHandler {
        fun onWithdrawClick() {
            // Rapid repeated taps are dropped by the throttle before any event or request is sent.
            if (!ClickThrottle.enableShortClick()) {
                return
            }
            UmengUtil.getInstance().reportEventByUserType(App.context, "1yuanpopup-withdraw")
            // Only an explicit true goes to authorization; false or a null config withdraws at
            // once.
            if (AppConfigLoader.appConfig?.isIs_show_zfb_sign_in == true) {
                authHelper?.startLogin()
            } else {
                vm.requestWithdrawResult()
            }
        }

        fun onCloseClick() {
            UmengUtil.getInstance().reportEventByUserType(App.context, "1yuanpopup-close")
            dismiss()
            // The close listener runs after dismiss has been requested.
            closeListener.invoke()
        }

    }

    override fun onShow() {
        super.onShow()
        UmengUtil.getInstance().reportEventByUserType(App.context, "1yuanpopup-show")
    }

    /**
     * Authorization success: clearing the flag lets later taps skip authorization, then the
     * withdrawal is requested in the same step.
     */
    override fun onClose2() {
        if (activity.isDestroyed) {
            return
        }
        UmengUtil.getInstance().reportEventByUserType(App.context, "1yuanpopup-alipay-success")
        AppConfigLoader.appConfig.isIs_show_zfb_sign_in = false
        ToastHelper.show("绑定支付宝成功")
        vm.requestWithdrawResult()
    }

    /**
     * Authorization failure only shows a toast; no withdrawal is requested.
     */
    override fun onError2(msg: String?) {
        if (activity.isDestroyed) {
            return
        }
        ToastHelper.show("未授权成功，提现失败")
    }

    companion object {

        /**
         * Lazy in the companion, so one LoginViewModel is created on first use and shared by every
         * dialog instance.
         */
        private val vm by lazy {
            LoginViewModel()
        }

        fun show(
            mActivity: Activity,
            withdrawResultListener: (String) -> Unit,
            closeListener: () -> Unit
        ) {
            val blackListBuilder =
                createBuilder(mActivity)
            // Caps the popup at the full screen height and width in pixels.
            blackListBuilder.maxHeight(DeviceUtil.getScreenHeightPx(mActivity))
            blackListBuilder.maxWidth(DeviceUtil.getScreenWidthPx(mActivity))
            val popupView = blackListBuilder.asCustom(
                TargetWithdrawDialog(
                    mActivity,
                    withdrawResultListener,
                    closeListener
                )
            )
            popupView.show()
            onPopupCreated(popupView)
        }

        private fun onPopupCreated(popupView: BasePopupView) {}
    }
}
