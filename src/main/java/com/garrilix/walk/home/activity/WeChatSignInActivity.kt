/*
 * Shows a WeChat sign-in screen and runs the bind flow. A tap on the WeChat row sends an auth
 * request tagged with EventCodes.WECHAT_BIND, but only once the agreement box is ticked whenever
 * App.isAgreeRequired() is true. A BindWXEvent arriving through EventBus with the same tag and a
 * code is passed to WechatBindPresenter.fetchAccessToken. The outcome reaches the WechatCallback
 * methods onWechatInfo and onWechatFail. EventBus registration happens in initViews and is undone
 * in onDestroy, and every callback returns early once the activity is destroyed. Back and home
 * keys leave for HomeActivity, while success and the finish text only close this screen.
 */
package com.garrilix.walk.home.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import com.hjq.shape.layout.ShapeLinearLayout
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.common.app.App
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfigLoader
import unnamed.MmkvStore
import unnamed.StatusBarUtil
import unnamed.UmengUtil
import unnamed.ViewUtils
import unnamed.WechatBindPresenter
import unnamed.WechatCallback

class WeChatSignInActivity : AppCompatActivity(), WechatCallback, View.OnClickListener {

    /**
     * Mirrors the agreement checkbox through its change listener; onClick reads it to block the
     * WeChat request while it is false.
     */
    private var agreeChecked = false
    /**
     * Set in initViews; until then the null check in onBindWXEvent and the ?. call in onClick turn
     * events and clicks into no-ops.
     */
    private var wechatPresenter: WechatBindPresenter? = null

    /**
     * Views are looked up on first use, so none may be touched before setContentView runs in
     * onCreate.
     */
    private val wechatLayout by lazy { findViewById<ShapeLinearLayout>(R.id.llWechat) }
    private val finishText by lazy { findViewById<TextView>(R.id.tvFinish) }
    private val translucentLayout by lazy { findViewById<FrameLayout>(R.id.flTranslucent) }
    private val agreeCheckBox by lazy { findViewById<CheckBox>(R.id.cb_agree_protocol) }
    private val agreeGroup by lazy { findViewById<Group>(R.id.gp_agree_protocol) }
    private val hintText by lazy { findViewById<TextView>(R.id.textView3) }
    private val balanceText by lazy { findViewById<TextView>(R.id.textView5) }
    private val protocolNameText by lazy { findViewById<TextView>(R.id.tv_protocol_name) }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(data: BindWXEvent?) {
        if (isDestroyed || wechatPresenter == null || data == null) return
        // Only events tagged with the same WECHAT_BIND string that onClick passes to
        // sendAuthRequest are handled, so bind events for other screens are skipped; an empty code
        // is dropped too.
        if (!TextUtils.isEmpty(data.code) && TextUtils.equals(data.position, EventCodes.WECHAT_BIND.toString() + "")) {
            wechatPresenter?.fetchAccessToken(data.code)
        }
    }

    private fun navigateHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // Every extra of the launching intent is forwarded, so whatever was passed to this screen
        // reaches HomeActivity unchanged.
        if (getIntent() != null && getIntent().extras != null) {
            getIntent().extras?.let {
                intent.putExtras(it)
            }
        }
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        startActivity(intent)
        finish()
    }

    override fun attachBaseContext(newBase: Context) {
        // Above API 24 the base context is swapped for a configuration context whose fontScale is
        // forced to 1, so a system scale of 1.3 renders as 1.0.
        if (Build.VERSION.SDK_INT > 24) {
            val override = newBase.resources.configuration
            override?.takeIf { it.fontScale != 1F }?.fontScale = 1F
            super.attachBaseContext(newBase.createConfigurationContext(override!!))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        //修改app内的字体和大小，为默认字体和大小，不随系统改变
        if (Build.VERSION.SDK_INT <= 25) {
            val configuration = resources.configuration
            if (configuration != null && configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        }
        return resources
    }

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        setContentView(R.layout.activity_wechat_sign_in)
        initViews()
        // Runs after initViews; agreeChecked stays false until the user ticks the box.
        bindCheckBoxListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Back never returns to a previous screen; it always opens HomeActivity and closes this one.
     */
    override fun onBackPressed() {
        navigateHome()
    }


    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        return when (keyCode) {
            // Home and back both route to HomeActivity and report the key as handled; every other
            // key falls through to the default handling.
            KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK -> {
                navigateHome()
                true
            }

            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.llWechat -> {
                // When agreement is required, a toast replaces the request until the box is
                // ticked; when it is not required, the box is hidden and no tick is needed.
                if (App.isAgreeRequired() && !agreeChecked) {
                    ToastHelper.show("请先勾选同意协议")
                    return
                }
                // The tag string here must match the position compared in onBindWXEvent; change
                // both together.
                wechatPresenter?.sendAuthRequest(EventCodes.WECHAT_BIND.toString() + "")
                UmengUtil.getInstance().reportEventByUserType(this, "registerpage_weixin_click")
            }

            R.id.tvFinish -> finish()
        }
    }

    override fun onWechatInfo(bean: WechatBean?) {
        if (isDestroyed) return
        ToastHelper.show("登录成功！")
        // Records the sign-in in MmkvStore and marks the cached user data as bound. Unlike back,
        // this path closes the screen without opening HomeActivity.
        MmkvStore.encodeBool("IS_SPLASH_WECHAT_SIGN_IN", true)
        AppConfigLoader.appConfig?.userData?.apply { setBind_wx(true) }
        finish()
    }

    override fun onWechatFail(msg: String?) {
        if (isDestroyed) return
        // The failure message is ignored and the screen stays open, so the user can tap the WeChat
        // row again.
        ToastHelper.show("绑定失败，请稍后再试！")
    }

    private fun initViews() {
        StatusBarUtil.setStatusBarTransparent(this)
        // With a transparent status bar, the spacer takes the status bar height so that content
        // starts below it.
        ViewUtils.setViewHeight(
            translucentLayout,
            StatusBarUtil.getStatusBarHeight(this)
        )
        finishText.visibility =
            if (AppConfigLoader.appConfig.isJump_wx_login) View.VISIBLE else View.GONE
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Falls back to 0.00 when the config, its user data or the money value is null; an empty
        // string is replaced below as well, and the value is passed through Html.fromHtml so any
        // markup in it is rendered.
        val balance: String = AppConfigLoader.appConfig?.let {
            it.userData?.money
        } ?: "0.00"
        balanceText.text =
            Html.fromHtml(if (!TextUtils.isEmpty(balance)) balance else "0.00", 0)

        // Exactly one of the agreement group and the hint text is shown, chosen by
        // App.isAgreeRequired().
        agreeGroup.visibility = if (App.isAgreeRequired()) View.VISIBLE else View.GONE
        hintText.visibility = if (!App.isAgreeRequired()) View.VISIBLE else View.GONE

        setupProtocolText()

        wechatLayout.apply {
            setOnClickListener(this@WeChatSignInActivity)
        }
        finishText.apply {
            setOnClickListener(this@WeChatSignInActivity)
        }
        wechatPresenter = WechatBindPresenter(this, this)
        startButtonAnimation()
        AdPresenter2.initAd(this)
    }

    private fun setupProtocolText() {
        val protocolText = SpannableString(getString(R.string.login_agree_protocol))
        val length = protocolText.length
        // Two linked ranges: characters 7 up to 13 open type 1, and the last six characters open
        // type 2; for a 30-character string that second range is 24 to 30. These fixed offsets
        // must track the login_agree_protocol text.
        applyProtocolSpan(protocolText, 1, 7, 13)
        applyProtocolSpan(protocolText, 2, length - 6, length)
        protocolNameText.apply {
            // Without LinkMovementMethod, taps never reach the ClickableSpan onClick.
            movementMethod = LinkMovementMethod.getInstance()
            text = protocolText
        }
    }

    private fun applyProtocolSpan(text: SpannableString, type: Int, start: Int, end: Int) {
        // Colour, bold and click spans cover the same range, so the clickable area matches the
        // highlighted text.
        text.setSpan(ForegroundColorSpan(getColor(R.color.marketMainColor)), start, end, 33)
        text.setSpan(StyleSpan(Typeface.BOLD), start, end, 33)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                openProtocolPage(type)
            }

            override fun updateDrawState(paint: TextPaint) {
                // Overrides the default link look, keeping the main colour and removing the
                // underline.
                paint.color = getColor(R.color.marketMainColor)
                paint.isUnderlineText = false
            }
        }, start, end, 33)
    }

    // type 1 opens the user agreement, any other type the privacy policy
    private fun openProtocolPage(type: Int) {
        if (isDestroyed) return
        val config = AppConfigLoader.appConfig
        // An empty configured address falls back to a built-in one, so a link always opens a page.
        val url = when (type) {
            1 -> if (TextUtils.isEmpty(config.protocol_url)) {
                "https://legal.example/xieyi/sdyonghu/index.html?id=60"
            } else {
                config.protocol_url
            }
            else -> if (TextUtils.isEmpty(config.conceal_url)) {
                "https://legal.example/xieyi/yinsi/index.html?id=60"
            } else {
                config.conceal_url
            }
        }
        // The title follows the same type split; the page gets Task set to Login and hides its
        // close button.
        startActivity(
            Intent(this, WebViewActivity::class.java).putExtras(
                bundleOf(
                    Pair("Url", url),
                    Pair("Title", if (type == 1) "用户协议" else "隐私政策"),
                    Pair("Task", "Login"),
                    Pair("isShowClose", false)
                )
            )
        )
    }

    private fun bindCheckBoxListener() {
        // agreeChecked follows every toggle, so unticking the box blocks the WeChat request again.
        agreeCheckBox.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            agreeChecked = isChecked
        }
    }

    /**
     * Pulses the WeChat row forever: each 1.5 s cycle scales both axes from 1.0 up to 1.2 and
     * back, and the two animators start together so they stay in step.
     */
    private fun startButtonAnimation() {
        val scaleAnimatorX = ObjectAnimator.ofFloat(
            wechatLayout, "scaleX", 1.0f, 1.2f, 1.0f
        )
        scaleAnimatorX.duration = 1500
        scaleAnimatorX.repeatCount = ObjectAnimator.INFINITE
        scaleAnimatorX.start()

        val scaleAnimatorY = ObjectAnimator.ofFloat(
            wechatLayout, "scaleY", 1.0f, 1.2f, 1.0f
        )
        scaleAnimatorY.duration = 1500
        scaleAnimatorY.repeatCount = ObjectAnimator.INFINITE
        scaleAnimatorY.start()
    }
}
