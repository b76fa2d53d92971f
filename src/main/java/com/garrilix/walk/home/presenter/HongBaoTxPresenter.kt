/*
 * Drives one withdraw flow for the given activity: refreshGuide loads HomeWithdrawMoneyInfo
 * through withdrawLoader, and onSuccess routes each async result by its type code.
 * handleWithdrawInfo picks channel 1 or 2, then checks gates in order (channel binding, captcha,
 * phone check) and stops at the first one still open. Each gate's completion path (onWechatInfo,
 * onClose2, a passing captcha result, onVerifySuccess) clears its flag on the shared withdrawInfo
 * and calls handleWithdrawInfo again, so the chain resumes until submitWithdraw runs. The submit
 * result opens the success dialog; failures show a toast and invoke callback with 1.
 */
package com.garrilix.walk.home.presenter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.garrilix.common.app.App
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.GuideClosedEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.DeviceUtil
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.model.SettingsModel
import com.garrilix.walk.home.model.WithdrawLoader
import com.garrilix.walk.home.model.WithdrawSubmitter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import unnamed.ActionCallback2
import com.garrilix.common.utils.ActivityUtils
import unnamed.DimenUtils
import unnamed.LifecycleCallback
import unnamed.Logger2
import unnamed.ModelRequestHelper
import unnamed.OneKeyLoginHelper
import unnamed.UserManager
import unnamed.WechatBindPresenter
import unnamed.WechatCallback
import unnamed.WithdrawPresenter

/**
 * Passes itself to every helper it creates, so their results come back through the overridden
 * callback methods below.
 */
class HongBaoTxPresenter(
    val activity: Activity,
    private val callback: ((Int) -> Unit)
) : LifecycleCallback<Any?>, WechatCallback, ActionCallback2 {
    companion object {
        private const val TAG = "HongBaoTxPresenter"
    }
    private val withdrawLoader = WithdrawLoader(this)
    private var phoneVerifier = WechatBindPresenter(activity, this)
    private var aliBinder = WithdrawPresenter(activity, this)
    private val withdrawSubmitter = WithdrawSubmitter(this)
    private val captchaVerifier = SettingsModel(this)
    private val phoneBinder = ModelRequestHelper(this)
    /**
     * Channel chosen by the latest handleWithdrawInfo run. It starts at 1 and is copied into
     * WithdrawResult.payType when the submit result arrives.
     */
    private var txType = 1
    /**
     * Shared flow state: every gate callback edits this same object before calling
     * handleWithdrawInfo again. Those callbacks do nothing while it is null, that is, before the
     * first load result.
     */
    private var withdrawInfo: HomeWithdrawMoneyInfo? = null
    private var captchaListener: CaptchaListener? = null

    init {
        // The lambda handed to the helper opens MessageAuthActivity, the SMS auth screen, as its
        // fallback.
        OneKeyLoginHelper.instance.initAndPrefetch(activity, { startMessageAuth("", "") })
    }


    /**
     * Does nothing if the activity is gone or there is no result. Width is capped at screen width
     * minus 40dp, and closing the dialog posts RefreshHomeEvent so the home list reloads.
     */
    private fun showWithdrawSuccessDialog(resultInfo: WithdrawResult?) {
        if (!ActivityUtils.isActivityAlive(activity)) return
        if (resultInfo == null) return
        val builder1 = XPopup.Builder(activity)
        builder1.popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .dismissOnBackPressed(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false)
            .isClickThrough(false)
            .hasStatusBarShadow(false).maxWidth(DeviceUtil.getScreenWidthPx(activity) - DimenUtils.dpToPx(40f))
        val dialog = KNewTxSuccessDialog(activity, resultInfo) { _ ->  //关闭dialog后刷新列表
            EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
        }
        builder1.asCustom(dialog)
        dialog.show()
    }

    private fun notifyGuideRefresh() {
        if (GuideMainUtils.needsMainGuide()) {
            // 通知刷新引导状态
            EventBus.getDefault().post(GuideClosedEvent(true))
        }
    }

    /**
     * Example: money 0.5 with isBind_ali true and isBind_wx false gives 2; money 0.5 with both
     * bound gives 1; money 0.2 gives 2 whatever is bound. Calling it again on the same object is
     * expected, because the gate callbacks do so after each step.
     */
    private fun handleWithdrawInfo(withdrawInfoData: HomeWithdrawMoneyInfo?) {
        if (withdrawInfoData == null) {
            return
        }
        if (withdrawInfoData.money >= 0.3) {
            if (withdrawInfoData.isBind_ali && withdrawInfoData.isBind_wx == false) {
                // 提现支付宝
                withdrawInfoData.txType = 2
            } else {
                // 微信提现
                withdrawInfoData.txType = 1
            }
        } else {
            // 支付宝提现
            withdrawInfoData.txType = 2
        }
        txType = withdrawInfoData.txType
        withdrawInfo = withdrawInfoData
        // An unbound chosen channel starts binding and returns. The bind callback sets the flag
        // and re-enters, so the captcha and phone gates run only after binding.
        when (withdrawInfoData.txType) {
            1 -> {
                if (withdrawInfoData.isBind_wx == false) {
                    App.setTxLoading(true)
                    phoneVerifier.sendAuthRequest(TAG)
                    return
                }
            }
            2 -> {
                if (withdrawInfoData.isBind_ali == false) {
                    App.setTxLoading(true)
                    aliBinder.bindAlipay()
                    return
                }
            }
        }

        // The captcha gate comes before the phone gate. A passing captcha clears
        // isIs_verify_captcha and re-enters, which then reaches the phone check.
        if (withdrawInfoData.isIs_verify_captcha == true) {  //滑块验证
            startCaptchaVerify(withdrawInfoData)
            return
        }
        if (withdrawInfoData.isIs_verify_phone == true) {  //手机验证
            // 0 asks the caller to run phone verification, which resumes through
            // onVerifySuccess. 1 is used elsewhere to report a failed step.
            callback.invoke(0)
            return
        }
        // The Double and Int are sent as text, e.g. 0.5 and 2 become "0.5" and "2".
        submitWithdraw(withdrawInfoData.money.toString(), withdrawInfoData.txType.toString())
    }

    /**
     * Sets the loading flag, builds the shared listener on first use, then starts validation only
     * when captcha_id is non-empty. A failed validation cancels through captchaVerifier, and a
     * non-empty token goes to submitCaptchaValidate, whose result returns in onSuccess under
     * CAPTCHA_TYPE.
     */
    private fun startCaptchaVerify(withdrawInfoData: HomeWithdrawMoneyInfo) {
        App.setTxLoading(true)
        // The listener is built once and reused. onValidate reads captcha_id from the current
        // withdrawInfo.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(type: Captcha.CloseType) {
                    notifyGuideRefresh()
                    when (type) {
                        Captcha.CloseType.USER_CLOSE -> {  // 用户关闭验证码
                            Logger2.logDebug(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                        }
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {  // 校验通过，流程自动关闭
                            Logger2.logDebug(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }
                        Captcha.CloseType.TIP_CLOSE -> { // loading关闭
                            Logger2.logDebug(TAG, "YiDunVerify onClose loading关闭")
                        }
                    }
                }

                override fun onReady() {
                    Logger2.logDebug(TAG, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger2.logDebug(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")
                    if (!TextUtils.isEmpty(validate)) {
                        Logger2.logDebug(TAG, "YiDunVerify 验证成功 ")
                        // Reads captcha_id from withdrawInfo at callback time rather than from
                        // withdrawInfoData, since the listener outlives the call that created it.
                        submitCaptchaValidate(validate, withdrawInfo?.captcha_id ?: "")
                    } else {
                        notifyGuideRefresh()
                        Logger2.logDebug(TAG, "YiDunVerify 验证失败 ")
                        cancelVerify()
                    }
                }

                override fun onError(code: Int, msg: String) {
                    notifyGuideRefresh()
                    Logger2.logDebug(TAG, "YiDunVerify code = $code msg = $msg")
                }
            }
        }
        // With an empty captcha_id no challenge is shown and the flow stops here.
        if (!TextUtils.isEmpty(withdrawInfoData.captcha_id)) {
            val captchaId = withdrawInfoData.captcha_id ?: ""
            // verify_mode must equal MODE_CAPTCHA's string form exactly; any other value,
            // including null, selects the no-sense mode.
            val isModeCaptcha =
                CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == withdrawInfoData.verify_mode
            val type = if (isModeCaptcha) {
                CaptchaConfiguration.ModeType.MODE_CAPTCHA
            } else {
                CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
            }
            Logger2.logDebug(TAG, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val captchaConfiguration = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode(type)
                .listener(captchaListener)
                .timeout(10 * 1000)
                .debug(App.isDebug)
                .build(activity)
            Captcha.getInstance().init(captchaConfiguration).validate()
        }
    }

    fun requestAliWithdraw(smsCode: String, phone: String) {
        phoneBinder.requestAuth(UserManager.getInstance().userId, smsCode, phone)
    }

    /**
     * Only a failure tagged CAPTCHA_TYPE reports 1 to the caller. Other failures just toast msg
     * when it is present.
     */
    override fun onError(msg: String?, type: Int) {
        if (type == captchaVerifier.CAPTCHA_TYPE) {
            ToastHelper.show("验证失败，请重新验证!")
            callback.invoke(1)
        } else {
            msg?.let { ToastHelper.show(it) }
        }
    }

    /**
     * Results arriving after the activity dies are dropped. Branches are tested top to bottom, and
     * results of an unexpected class are ignored.
     */
    override fun onSuccess(result: Any?, type: Int) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        when (type) {
            withdrawLoader.getType() -> {
                if (result != null && result is HomeWithdrawMoneyInfo) {
                    handleWithdrawInfo(result)
                }
            }
            withdrawSubmitter.RESULT_TYPE -> {
                if (result != null && result is WithdrawResult) {
                    // The result is stamped with the chosen channel, and the calendar reminder is
                    // switched off before the dialog reads it.
                    result.payType = txType
                    result.isShowCalendarRemind = false
                    showWithdrawSuccessDialog(result)
                }
            }
            captchaVerifier.CAPTCHA_TYPE -> {
                if (result != null && result is YiDunVerifyBean) {
                    // A passing result clears the captcha flag and re-enters the chain. A failing
                    // one ends the flow with 1.
                    if (result.isResult) {
                        if (withdrawInfo != null) {
                            withdrawInfo?.isIs_verify_captcha = false
                            handleWithdrawInfo(withdrawInfo)
                        }
                    } else {
                        ToastHelper.show("验证失败，请重新验证!")
                        callback.invoke(1)
                    }
                }
            }
            // Any non-null result from phoneBinder counts as a passed phone check.
            phoneBinder.modelType -> {
                if (result != null) {
                    onVerifySuccess()
                }
            }
        }
    }

    /**
     * Tags the launch with "position" set to TAG. Nothing happens if the activity is no longer
     * alive.
     */
    fun startMessageAuth(prefetchCode: String, loginType: String) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        val intent = Intent(activity, MessageAuthActivity::class.java)
        intent.putExtra("position", TAG)
        activity.startActivity(intent)
    }

    /**
     * If either argument is empty, nothing is submitted and no callback fires.
     */
    fun submitWithdraw(money: String, type: String) {
        if (!TextUtils.isEmpty(money)
            && !TextUtils.isEmpty(type)
        ) {
            withdrawSubmitter.submit(
                UserManager.getInstance().userId,
                money,
                type
            )
        }
    }

    /**
     * Binder completion for channel 2: marks it bound and resumes the chain.
     */
    override fun onClose2() {
        if (withdrawInfo != null) {
            withdrawInfo?.isBind_ali = true
            handleWithdrawInfo(withdrawInfo)
        }
    }

    /**
     * When both values from the one-pass login are non-empty they go to onAuthCodeVerified;
     * otherwise it falls back to the SMS auth screen.
     */
    fun onPermissionGranted() {
        OneKeyLoginHelper.instance.onePassLogin({ status, extra ->
            if (status.isNotEmpty() && extra.isNotEmpty()) {
                onAuthCodeVerified(status, extra)
            } else {
                startMessageAuth("", "")
            }
        })
    }

    fun onAuthCodeVerified(mobile: String, authCode: String) {
        requestAliWithdraw(mobile, authCode)
    }

    /**
     * A binding failure ends the flow with 1.
     */
    override fun onError2(msg: String?) {
        ToastHelper.show("绑定失败，请稍后再试！")
        callback.invoke(1)
    }

    fun cancelVerify() {
        captchaVerifier.cancel()
    }

    /**
     * The bean is not read; the callback only marks channel 1 as bound and resumes the chain.
     */
    override fun onWechatInfo(wechatBean: WechatBean?) {
        if (withdrawInfo != null) {
            withdrawInfo?.isBind_wx = true
            handleWithdrawInfo(withdrawInfo)
        }
    }

    /**
     * Entry point of the flow. The load result reaches handleWithdrawInfo through onSuccess.
     */
    fun refreshGuide() {
        withdrawLoader.load()
    }

    /**
     * The outcome returns through onSuccess or onError under captchaVerifier.CAPTCHA_TYPE.
     */
    fun submitCaptchaValidate(validate: String, captchaId: String) {
        captchaVerifier.submitValidate(validate, captchaId)
    }

    override fun onWechatFail(msg: String?) {
        ToastHelper.show("绑定失败，请稍后再试！")
        callback.invoke(1)
    }

    /**
     * Hands the code to phoneVerifier; success is expected back through onWechatInfo.
     */
    fun onWxCode(code: String) {
        phoneVerifier.fetchAccessToken(code)
    }

    /**
     * Resumes the chain after the phone check that callback(0) asked for. It does nothing if no
     * withdraw info has loaded yet.
     */
    fun onVerifySuccess() {
        if (withdrawInfo != null) {
            withdrawInfo?.isIs_verify_phone = false
            handleWithdrawInfo(withdrawInfo)
        }
    }
}
