/*
 * Runs the withdraw screen. onViewCreated builds the presenter and the binding and captcha helpers
 * and asks for the balance, and the presenter answers through the public methods, such as
 * showUserInfo, onBalanceLoaded, onWithdrawResult and showError. A tap runs performWithdraw, which
 * clears the binding, captcha and phone steps one per pass before it submits. The withdraw button
 * is disabled while a load or request runs. EventBus delivers the WeChat code and the phone
 * check's result.
 */
package com.garrilix.walk.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.common.app.AppExitHelper
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserInfo
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.dialog.CommonDialog
import com.garrilix.common.helper.ToastHelper
import com.garrilix.walk.R
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.home.model.SettingsModel
import com.garrilix.walk.home.presenter.WithdrawPresenter
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AliBindPresenter
import unnamed.BindListener
import unnamed.LifecycleCallback
import unnamed.WxBindPresenter

/**
 * The withdraw page (提现) that AtmWithDrawActivity hosts, driven by WithdrawPresenter: the balance
 * that may be withdrawn (opened by the random withdraw's popup, the day's random amount), then on
 * a tap the checks it asks for one by one (bind WeChat or Alipay, the YiDun captcha, the SMS phone
 * check), then the request; the server records it under review. A risk account (11007) and a
 * reached limit (11004) each get their dialog.
 */
class AtmWithDrawFragment : Fragment(), BindListener, LifecycleCallback<Any?> {

    /**
     * These lateinit helpers are set in onViewCreated and released in onDestroyView; using one
     * before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: WithdrawPresenter
    private lateinit var wxBinder: WxBindPresenter
    private lateinit var aliBinder: AliBindPresenter
    private lateinit var captchaVerifier: SettingsModel
    private lateinit var balanceTv: TextView
    private lateinit var tipsTv: TextView
    private lateinit var withdrawTv: TextView
    private lateinit var recordTv: TextView
    /**
     * Holds the latest info from the presenter and is null until the first load. The flow clears
     * its step flags on this object, so a reload that replaces it brings back whatever steps the
     * server asks for.
     */
    private var info: UserInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_atm_withdraw, container, false)
        balanceTv = root.findViewById(R.id.atm_balance)
        tipsTv = root.findViewById(R.id.atm_tips)
        withdrawTv = root.findViewById(R.id.atm_withdraw)
        recordTv = root.findViewById(R.id.atm_record)
        root.findViewById<View>(R.id.atm_back).setOnClickListener { requireActivity().finish() }
        withdrawTv.setOnClickListener { performWithdraw() }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        presenter = WithdrawPresenter(activity, this)
        // The random flag is read from the host's intent before the first loadBalance call.
        presenter.setRandom(activity.intent.getBooleanExtra("from_guide_random", false))
        wxBinder = WxBindPresenter(activity, this)
        aliBinder = AliBindPresenter(activity, this)
        captchaVerifier = SettingsModel(this)
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while it has a view.
        EventBus.getDefault().register(this)
        // The button stays disabled until onBalanceLoaded or an error handler enables it again.
        setLoading(true)
        presenter.loadBalance()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        captchaVerifier.cancel()
        presenter.release()
        super.onDestroyView()
    }

    /**
     * Each check that is still open starts its step and returns; its success clears the flag on the
     * same info and calls this again, so every pass gets one step further.
     */
    private fun performWithdraw() {
        // A tap before the info has loaded does nothing.
        val info = info ?: return
        // txType 2 needs Alipay bound and any other type needs WeChat. For example, txType 2 with
        // isBind_ali false starts the Alipay binding and returns, and onAliBindSuccess then sets
        // the flag and calls back here.
        if (info.txType == 2) {
            if (!info.isBind_ali) {
                aliBinder.bindAli()
                return
            }
        } else if (!info.isBind_wx) {
            // TAG goes with the WeChat request, so onBindWXEvent takes only the code meant for
            // this page.
            wxBinder.sendAuthRequest(TAG)
            return
        }
        if (info.isIs_verify_captcha) {
            verifyCaptcha(info)
            return
        }
        if (info.isIs_verify_phone) {
            // The phone check answers through a UserVerityEvent carrying this TAG.
            startActivity(Intent(activity, MessageAuthActivity::class.java).putExtra("position", TAG))
            return
        }
        // All steps are done, so the button is disabled while the request runs. The type and the
        // whole money go as strings, and the last three arguments are empty.
        setLoading(true)
        presenter.submitWithdraw(info.txType.toString(), info.money.toString(), "", "", "")
    }

    private fun verifyCaptcha(info: UserInfo) {
        val captchaId = info.captcha_id ?: ""
        // Without a captcha id the step returns with nothing shown, and the captcha flag stays
        // set.
        if (captchaId.isEmpty()) return
        // Only a verify_mode equal to MODE_CAPTCHA's name picks that mode; any other value, null
        // included, picks the no-sense mode.
        val mode = if (CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == info.verify_mode) {
            CaptchaConfiguration.ModeType.MODE_CAPTCHA
        } else {
            CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
        }
        val configuration = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .mode(mode)
            .listener(object : CaptchaListener {
                override fun onReady() {}

                override fun onValidate(result: String, validate: String, msg: String) {
                    // A non-empty token is sent with the captcha id, and the answer comes back
                    // through this fragment's onSuccess or onError.
                    if (validate.isNotEmpty()) captchaVerifier.submitValidate(validate, captchaId)
                }

                override fun onError(code: Int, msg: String) {
                    // A captcha error asks the presenter for a new captcha and does not end the
                    // withdraw.
                    presenter.fetchCaptcha()
                }

                override fun onClose(type: Captcha.CloseType) {}
            })
            .timeout(10000L)
            .build(activity)
        // Each pass builds a new configuration and hands it to the shared Captcha instance.
        Captcha.getInstance().init(configuration).validate()
    }

    /** The captcha check's answer from the server. */
    override fun onSuccess(data: Any?, type: Int) {
        // Only a YiDunVerifyBean is passed to the presenter; any other data is ignored.
        if (data is YiDunVerifyBean) presenter.onVerifyResult(data)
    }

    override fun onError(msg: String?, type: Int) {
        // A null message toasts as an empty string, and the button is enabled again.
        showErrorTip(msg ?: "", type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent) {
        // Events for other pages, or events without a code, are ignored.
        if (event.position == TAG && !event.code.isNullOrEmpty()) wxBinder.bindWithCode(event.code)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent) {
        if (event.position == TAG && event.isSuccess) {
            // Clearing the flag first lets the next pass move past the phone step.
            info?.isIs_verify_phone = false
            performWithdraw()
        }
    }

    fun showUserInfo(userInfo: UserInfo) {
        // Answers that arrive after the view is gone are dropped, since the text views belong to
        // that view.
        if (view == null) return
        info = userInfo
        // The balance shows two decimals: 12.5 becomes 12.50.
        balanceTv.text = getString(R.string.walkpay_balance, String.format("%.2f", userInfo.money))
        tipsTv.text = userInfo.tips
    }

    fun onBalanceLoaded() {
        setLoading(false)
    }

    fun refreshBalance() {
        setLoading(true)
        presenter.loadBalance()
    }

    fun setLoading(loading: Boolean) {
        // Ignored without a view. While loading the button is disabled, so a second tap can't
        // start another request.
        if (view != null) withdrawTv.isEnabled = !loading
    }

    /** The server's answer to the request: recorded under review. */
    fun onWithdrawResult(code: Int, result: WithdrawResult?) {
        // A missing view or result does nothing.
        if (view == null || result == null) return
        recordTv.text = getString(R.string.walkpay_record, result.money, result.status)
        // Success reloads the balance, which disables the button until onBalanceLoaded.
        onWithdrawSuccess()
    }

    fun onWithdrawSuccess() {
        ToastHelper.show("提现申请已提交，请等待审核")
        refreshBalance()
    }

    fun showError(code: Int, msg: String?) {
        if (view == null) return
        // Every error enables the button again before choosing how to show the message.
        setLoading(false)
        when (code) {
            // 11007 opens the risk dialog, 11004 the limit dialog, and any other code is only
            // toasted.
            RISK_ACCOUNT -> showStatusDialog(true, msg)
            LIMIT_REACHED -> showStatusDialog(false, msg)
            else -> ToastHelper.show(msg)
        }
    }

    /** A risk account's dialog can't be closed and its button exits the app; the limit's only closes. */
    private fun showStatusDialog(risk: Boolean, msg: String?) {
        val dialog = CommonDialog(activity, true)
        // The risk dialog can't be closed by back or an outside tap, so its two buttons are the
        // only way out.
        dialog.setCancelable(!risk)
        dialog.setCanceledOnTouchOutside(!risk)
        val view = View.inflate(activity, R.layout.dialog_withdraw_status, null)
        val titleTv = view.findViewById<TextView>(R.id.titleTv)
        // The title shows only on the risk dialog.
        titleTv.visibility = if (risk) View.VISIBLE else View.GONE
        titleTv.setText(R.string.walkpay_risk_title)
        view.findViewById<TextView>(R.id.contentTv).text =
            if (msg.isNullOrEmpty()) (if (risk) "系统检测账号状态异常" else "今日提现次数超过限制！请明日再来") else msg
        val button = view.findViewById<TextView>(R.id.submitBtnTv)
        button.setText(if (risk) R.string.walkpay_risk_exit else R.string.walkpay_limit_ok)
        button.setOnClickListener {
            dialog.dismiss()
            if (risk) AppExitHelper.getInstance().exitApp()
        }
        // The close button does the same as the main button, including the exit for a risk
        // account.
        view.findViewById<View>(R.id.close_btn).setOnClickListener {
            dialog.dismiss()
            if (risk) AppExitHelper.getInstance().exitApp()
        }
        dialog.setView(view)
        dialog.show()
    }

    fun showMessage(msg: String?, code: Int) {
        setLoading(false)
        ToastHelper.show(msg)
    }

    fun showErrorTip(msg: String, code: Int) {
        setLoading(false)
        ToastHelper.show(msg)
    }

    fun showVerifyError(errorBean: YiDunVerifyErrorBean) {
        ToastHelper.show(errorBean.captchaVerifyOutText)
    }

    fun showActivityConfig(result: SignupActivityBean.Result) {
        ToastHelper.show(result.msg)
    }

    fun onVerifySuccess() {
        // Clears the captcha step, and the next pass goes on to the phone check or the request.
        info?.isIs_verify_captcha = false
        performWithdraw()
    }

    /** The account sent with submitAccount is bound. */
    fun onBindSuccess() {
        // Reloading brings fresh info, and with it fresh step flags.
        refreshBalance()
    }

    override fun onWechatInfo(wechatBean: WechatBean?) {
        // WeChat is now bound, so the next pass goes on to the captcha or phone step.
        info?.isBind_wx = true
        performWithdraw()
    }

    override fun onWechatBindFail(errMsg: String?) {
        // The flag stays unset, so the next tap starts the WeChat binding again.
        ToastHelper.show("绑定微信失败，请稍后再试！")
    }

    override fun onAliBindSuccess() {
        ToastHelper.show("绑定支付宝成功")
        info?.isBind_ali = true
        performWithdraw()
    }

    override fun onWithdrawError(errMsg: String?) {
        // This callback answers a failed Alipay binding, so the toast names Alipay.
        ToastHelper.show("绑定支付宝失败，请稍后再试！")
    }

    companion object {
        private const val TAG = "AtmWithDrawFragment"
        private const val RISK_ACCOUNT = 11007
        private const val LIMIT_REACHED = 11004
    }
}
