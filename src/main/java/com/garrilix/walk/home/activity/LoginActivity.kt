/*
 * Login screen offering Alipay and WeChat sign-in plus a skip button, each of which ends in a jump
 * to HomeActivity that finishes this page. Presenter callbacks can arrive while the page is in the
 * background, so a result only sets jumpPending or hasBindResult, and onResume performs the
 * deferred jump. WeChat auth codes come back through EventBus and are handed to the presenter for
 * a token exchange. An Alipay success can first request a withdraw result, and the view model's
 * observer then does the navigation.
 */
package com.garrilix.walk.home.activity

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.animation.AnimationUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.app.App
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ActivityLoginBinding
import com.garrilix.walk.home.model.LoginViewModel
import com.garrilix.walk.home.presenter.WechatBindPresenter
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionCallback2
import unnamed.AlipayPresenter
import unnamed.AppConfigLoader
import unnamed.MmkvStore
import unnamed.StatusBarUtil
import unnamed.UmengUtil
import unnamed.ViewUtils
import unnamed.WechatCallback
import unnamed.setOnSingleClick

@Route(path = "/b_walk_feed/LoginActivity")
class LoginActivity :
    BaseDbActivity<LoginViewModel, ActivityLoginBinding>(),
    WechatCallback, ActionCallback2 {

    private var loginPresenter: WechatBindPresenter? = null
    private var alipayPresenter: AlipayPresenter? = null
    /**
     * Set when a login succeeded but navigation had to wait for the foreground; onResume consumes
     * it.
     */
    private var jumpPending = false
    /**
     * Set when the withdraw result arrives, whether or not it carries a bean; onResume jumps home
     * on it when jumpPending is not set.
     */
    private var hasBindResult = false
    /**
     * True between onResume and onPause or onStop; it decides whether a result navigates at once
     * or waits.
     */
    private var isInForeground = false

    override fun onWechatFail(errorMsg: String) {
        if (isDestroyed) return
        // Cleared so that a later resume does not leave the page after a failed login.
        jumpPending = false
        App.instance.isLoginPageShowing = false
        ToastHelper.show("微信登录失败")
    }

    override fun layoutId(): Int = R.layout.activity_login

    override fun initView(savedInstanceState: Bundle?) {
        hasBindResult = false
        jumpPending = false
        // Guarded because EventBus throws if the same subscriber registers twice; the registration
        // is removed in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        setupStatusBar()
        initClickListeners()
        showNewMoneyBadge()

        // Until these are created, the click handlers' safe calls do nothing and onBindWXEvent
        // returns early.
        loginPresenter = WechatBindPresenter(this, this)
        alipayPresenter = AlipayPresenter(this, this)
    }

    private fun setupStatusBar() {
        ViewUtils.setViewHeight(mDatabind.flStatusBar, StatusBarUtil.getStatusBarHeight(this))
    }

    private fun navigateToHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        // A zero animation suppresses the transition, and finish removes the login page from the
        // back stack.
        overridePendingTransition(0, 0)
        finish()
    }

    private fun showNewMoneyBadge() {
        // Falls back to 0.00 when the config or user data is missing, and a bare 0 is normalized
        // as well; a value of 12.5 becomes 12.5元.
        var moneyStr = AppConfigLoader.appConfig?.userData?.new_money_text ?: "0.00"
        if (TextUtils.equals(moneyStr, "0")) moneyStr = "0.00"
        val moneyText = "${moneyStr}元"
        val spannableString = SpannableString(moneyText)
        // The span covers only the last character, the currency suffix, sized at 20dp. For 12.5元,
        // length 5 gives start 4 and end 5.
        val start = spannableString.length - 1
        val end = spannableString.length
        spannableString.setSpan(AbsoluteSizeSpan(20, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mDatabind.tvNewMoney.text = spannableString

        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_login_badge)
        mDatabind.ivNewMoneyBadge.animation = animation
    }

    private fun initClickListeners() {
        mDatabind.dctvAlipayLogin.setOnSingleClick {
            // Any stale deferred jump is dropped before a new login flow starts.
            jumpPending = false
            App.instance.isLoginPageShowing = true
            UmengUtil.getInstance().reportEventByUserType(App.instance, "loginpage-alipay-click")
            alipayPresenter?.startLogin()
        }
        mDatabind.sclWechatLogin.setOnSingleClick {
            jumpPending = false
            App.instance.isLoginPageShowing = true
            UmengUtil.getInstance().reportEventByUserType(App.instance, "loginpage-wechat-click")
            // The WECHAT_LOGIN code is the position tag that onBindWXEvent later matches in order
            // to accept the returned auth code.
            loginPresenter?.sendWechatAuthRequest(EventCodes.WECHAT_LOGIN.toString())
        }
        mDatabind.tvBtnJump.setOnSingleClick {
            UmengUtil.getInstance().reportEventByUserType(App.instance, "loginpage-skip-click")
            navigateToHome()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        // Ignores events that arrive after destroy, before the presenter exists, or without an
        // auth code.
        if (isDestroyed || loginPresenter == null || event == null || TextUtils.isEmpty(event.code)) {
            return
        }
        // Only events tagged with the login position are handled; other WeChat bind events on the
        // bus are skipped.
        if (TextUtils.equals(event.position, "" + EventCodes.WECHAT_LOGIN)) {
            loginPresenter?.fetchWechatAccessToken(event.code)
        }
    }

    override fun createObserver() {
        // A null bean still counts as a result: the page leaves either way, and only the toast and
        // the paid flag differ.
        mViewModel.withdrawResult().observe(this) { bean ->
            if (isDestroyed) return@observe
            if (bean != null) {
                UmengUtil.getInstance()
                    .reportEventByUserType(App.instance, "loginpage-withdraw-success")
                // Marks the payout as done, so a later onClose2 takes the plain navigation branch
                // instead of requesting again.
                AppConfigLoader.appConfig.isRta_is_tx = true
                ToastHelper.show("支付宝成功打款${bean.money ?: "0.00"}元", false)
            }
            hasBindResult = true
            // When the page is in the background, hasBindResult stays true for onResume to act on.
            if (isInForeground) {
                navigateToHome()
                hasBindResult = false
            }
        }
    }

    override fun onDestroy() {
        App.instance.isLoginPageShowing = false
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        isInForeground = false
    }

    override fun onPause() {
        super.onPause()
        isInForeground = false
    }

    override fun onResume() {
        super.onResume()
        isInForeground = true
        // 结果在后台返回时，回到前台再跳转首页
        if (jumpPending) {
            jumpPending = false
            navigateToHome()
        } else if (hasBindResult) {
            hasBindResult = false
            navigateToHome()
        }
        // Runs on every resume, including one that has just started navigating home.
        MmkvStore.encodeBool("KEY_IS_JUMP_LOGIN_PAGE", true)
        App.instance.isLoginPageShowing = true
        UmengUtil.getInstance().reportEventByUserType(App.instance, "loginpage-show")
        val isShow = mDatabind.gpWechatLogin.visibility != View.GONE
        // Each resume while the WeChat group is GONE posts another reveal 3000 ms later.
        if (!isShow) {
            // 微信登录入口隐藏时，延迟 3 秒再显示
            mDatabind.root.postDelayed({
                showWechatLogin()
            }, 3000L)
        }
    }

    override fun onClose2() {
        if (isDestroyed) return
        AppConfigLoader.appConfig.setIs_show_zfb_sign_in(false)
        ToastHelper.show("支付宝登录成功")
        // The withdraw result is requested only when the user is an RTA target, has not been paid
        // yet and the Alipay RTA switch is on, and the observer then navigates. In every other
        // case the jump is immediate or deferred to onResume.
        if (AppConfigLoader.appConfig.isIs_rta_target
            && !AppConfigLoader.appConfig.isRta_is_tx
            && AppConfigLoader.appConfig.isZfb_rta_switch
        ) {
            // Reset so that only the upcoming result triggers the jump.
            hasBindResult = false
            mViewModel.requestWithdrawResult()
        } else {
            jumpPending = true
            if (isInForeground) {
                navigateToHome()
                jumpPending = false
            }
        }
        UmengUtil.getInstance()
            .reportEventByUserType(App.instance, "loginpage-alipay-success")
    }

    override fun onError2(errorMsg: String) {
        if (isDestroyed) return
        // Drops the deferred jump and marks the page as not showing, matching the WeChat failure
        // path.
        jumpPending = false
        App.instance.isLoginPageShowing = false
        ToastHelper.show("支付宝登录失败")
    }

    private fun showWechatLogin() {
        mDatabind.gpWechatLogin.visible()
    }
    override fun onWechatInfo(bean: WechatBean) {
        if (isDestroyed) return
        ToastHelper.show("微信登录成功")
        UmengUtil.getInstance().reportEventByUserType(App.instance, "loginpage-wechat-success")
        // Set before the foreground check, so a success received in the background is finished by
        // onResume.
        jumpPending = true
        if (isInForeground) {
            navigateToHome()
            jumpPending = false
        }
    }
}
