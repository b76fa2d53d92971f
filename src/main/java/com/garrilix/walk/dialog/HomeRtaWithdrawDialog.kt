/*
 * Shows a centered withdraw popup that takes the user through an optional Alipay binding step, an
 * optional reward video and then a withdraw request, and reports the amount back to the caller.
 * The withdraw button calls doWithdraw, which takes one of three branches based on a shared config
 * flag and the adEnabled setting. The Alipay callbacks and the EventBus subscriber both re-enter
 * doWithdraw with different arguments. The view model's LiveData delivers the final result, which
 * closes the popup. onCreate must run first, because it creates payHelper and the binding and
 * starts observing the result.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.App
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.DeviceUtil
import com.garrilix.common.utils.createBuilder
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogHomeRtaWithdrawBinding
import com.garrilix.walk.home.model.HomeRtaWithdrawViewModel
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionCallback2
import unnamed.AppConfigLoader
import unnamed.AlipayPresenter
import unnamed.UmengUtil

/**
 * adEnabled decides whether a withdraw first goes through a reward video; successListener gets the
 * withdrawn amount, and closeListener runs only from the close button.
 */
@SuppressLint("ViewConstructor")
class HomeRtaWithdrawDialog(
        mActivity: Activity,
        private var adEnabled: Boolean,
        private val successListener: (String) -> Unit,
        private val closeListener: () -> Unit
) : BaseCenterPopup(mActivity), ActionCallback2 {

    companion object {

        /**
         * Caps the popup at the screen's pixel size, shows it at once, and returns it so the
         * caller can dismiss it later.
         */
        fun show(
                mActivity: Activity,
                adEnabled: Boolean,
                successListener: (String) -> Unit,
                closeListener: () -> Unit
        ): BasePopupView {
            val popupBuilder = createBuilder(mActivity)
            popupBuilder.maxHeight(DeviceUtil.getScreenHeightPx(mActivity))
            popupBuilder.maxWidth(DeviceUtil.getScreenWidthPx(mActivity))

            val dialog = HomeRtaWithdrawDialog(mActivity, adEnabled, { successListener.invoke(it) }, { closeListener.invoke() })
            popupBuilder.asCustom(dialog)
            dialog.show()
            return dialog
        }
    }

    private val activity: Activity
    private val controller by lazy { Controller() }

    private var binding: DialogHomeRtaWithdrawBinding? = null
    /**
     * Stays null until onCreate, so a login attempt made before then does nothing through the safe
     * call.
     */
    private var payHelper: AlipayPresenter? = null

    private val viewModel by lazy { HomeRtaWithdrawViewModel() }

    init {
        activity = mActivity
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_home_rta_withdraw
    }

    /**
     * skipAd is true only when the reward video has already finished, which keeps the ad from
     * repeating for the same withdraw.
     */
    private fun doWithdraw(skipAd: Boolean) {
        val appConfig = AppConfigLoader.appConfig

        // Returns without withdrawing; the withdraw resumes in onClose2 once binding succeeds.
        if (appConfig != null && appConfig.isIs_show_zfb_sign_in) {
            App.instance.markZfbSignIn(true)
            payHelper?.startLogin()
            return
        }

        if (adEnabled && !skipAd) {
            ADTransitionDialog.show(activity) {
                requestRewardVideo()
            }
        } else {
            viewModel.withdraw()
        }
    }

    private fun requestRewardVideo() {
        // The check stops a second register call on repeated video requests, because EventBus
        // throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val param = RewardVideoParam()
        param.taskId = ""
        param.did = ""
        param.position = EventCodes.HOME_SIGN_IN
        param.type = 5000
        showRewardVideo(param)
    }

    /**
     * Reacts to any ContinueEvent with the HOME_SIGN_IN code while registered, and finishes the
     * withdraw without another ad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerHomeSignInEvent(event: ContinueEvent?) {
        event?.let {
            if (event.code == EventCodes.HOME_SIGN_IN) {
                doWithdraw(true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun observeResult() {
        // The observer is tied to the popup as its lifecycle owner, so results stop arriving after
        // it is destroyed.
        viewModel.resultLiveData.observe(this) {
            onWithdrawResult(it)
        }
    }

    private fun onWithdrawResult(bean: TargetWithdrawResultBean?) {
        if (activity.isDestroyed) {
            return
        }

        UmengUtil.getInstance().reportEventByUserType(App.instance, "cashpopup-withdraw-success")

        // A null bean or null money reaches the listener as an empty string.
        val amount = bean?.money ?: ""
        successListener.invoke(amount)
        dismiss()
    }

    override fun onClose2() {
        if (activity.isDestroyed) {
            return
        }

        UmengUtil.getInstance().reportEventByUserType(App.instance, "cashpopup-alipay-success")

        ToastHelper.show("绑定支付宝成功")
        // Clearing the flag in the shared config is what keeps the retry below from going back
        // into login.
        AppConfigLoader.appConfig?.let {
            it.isIs_show_zfb_sign_in = false
        }
        doWithdraw(false)
    }

    override fun onError2(str: String?) {
        if (activity.isDestroyed) {
            return
        }
        ToastHelper.show("支付宝绑定不成功，打款失败")
    }

    override fun onCreate() {
        super.onCreate()
        // Binds the view that was inflated from getImplLayoutId.
        binding = DataBindingUtil.bind(popupImplView)
        payHelper = AlipayPresenter(activity, this)
        binding?.let {
            it.controller = controller
            val alphaAnimation: Animation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            it.btnWithdraw.animation = alphaAnimation

            // The tip text follows the same flag that doWithdraw checks, so the label matches the
            // branch a click will take.
            it.tvWithdrawTip.text = if (AppConfigLoader.appConfig?.isIs_show_zfb_sign_in == true) "立即提现至支付宝" else "开心收下"
        }
        observeResult()

        UmengUtil.getInstance().reportEventByUserType(App.instance, "cashpopup-show")
    }

    inner class Controller {

        fun onWithdrawClick() {
            if (AppConfigLoader.appConfig?.isIs_show_zfb_sign_in == true) UmengUtil.getInstance().reportEventByUserType(App.instance, "cashpopup-ljlq-click")
            else UmengUtil.getInstance().reportEventByUserType(App.instance, "cashpopup-kxsx-click")
            doWithdraw(false)
        }

        /**
         * Dismisses before the listener runs, so the caller sees the popup already closing.
         */
        fun onCloseClick() {
            UmengUtil.getInstance().reportEventByUserType(App.instance, "cashpopup-close-click")
            dismiss()
            closeListener.invoke()
        }
    }
}
