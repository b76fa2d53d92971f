/*
 * Builds the dialog-style quick-login UI configuration. The window size comes from the screen size
 * in dp, and the vertical slots for the masked number, slogan, login button and extra text view
 * are spaced in tenths of the usable window height. Two TextViews are created here and added as
 * custom views. Only the second one carries the caller's listener, so taps on it reach the caller.
 * The result is built against the given context and returned for setUnifyUiConfig.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.utils.LoginUiHelper

object LoginUiConfigProvider {
    fun buildUiConfig(
        context: Context,
        listener: LoginUiHelper.CustomViewListener
    ): UnifyUiConfig {
        val marginTop = 48
        val privacyMarginLeft = 30
        val privacyMarginRight = 30
        // The window takes 80% of the screen width and 60% of its height, both in dp because
        // ScreenUtils returns dp; for example, a 400 dp wide screen gives 320.
        val winWidth = (ScreenUtils.getScreenWidth(context) * 0.8).toInt()
        val winHeight = (ScreenUtils.getScreenHeight(context) * 0.6).toInt()

        // One slot is a tenth of the window height below the 48 unit top margin, using integer
        // division. For example, a winHeight of 480 gives (480 - 48) / 10 = 43. The number,
        // slogan, button and other-text offsets are all multiples of this slot.
        val scaleHeightSpace = (winHeight - marginTop) / 10

        val tipsTv = TextView(context)
        tipsTv.setText("为了保证您的资金安全性，现为您做如下手机真实性验证，以确保安全。如号码存在问题，请选择其他手机号验证")
        tipsTv.setLineSpacing(ScreenUtils.dpToPx(3f, context).toFloat(), 1f)
        tipsTv.setTextColor(Color.parseColor("#666666"))
        tipsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val tipsParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Sets the left, top and right margins in pixels, with no bottom margin.
        tipsParams.setMargins(
            ScreenUtils.dpToPx(15f, context), ScreenUtils.dpToPx(5f, context),
            ScreenUtils.dpToPx(15f, context), 0
        )
        tipsParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        tipsTv.layoutParams = tipsParams
        val otherBtn = TextView(context)
        otherBtn.setText("其他手机认证")
        otherBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        otherBtn.setTextColor(Color.parseColor("#3882FF"))
        val otherBtnParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Places the view six slots plus 25 dp from the top, converted to pixels. With a 43 slot
        // this is 283 dp, below the login button, which starts at 4 * 43 + 35 = 207 and is 42
        // tall.
        otherBtnParams.setMargins(0, ScreenUtils.dpToPx((scaleHeightSpace * 6 + 25).toFloat(), context), 0, 0)
        otherBtnParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        otherBtn.layoutParams = otherBtnParams

        // The Y offsets here receive raw slot arithmetic with no dp-to-px conversion, unlike the
        // custom view margins above. The privacy box starts unchecked, and the dialog uses
        // winWidth by winHeight. The two custom views are tagged tipsTv and other_btn, and only
        // other_btn gets the listener.
        val uiConfig = UnifyUiConfig.Builder()
            .setStatusBarColor(Color.parseColor("#ffffff"))
            .setStatusBarDarkColor(true)
            .setNavigationHeight(48)
            .setNavTitleSize(19)
            .setNavigationTitle("温馨提示")
            .setNavigationIcon("yidun_dialog_close")
            .setNavigationIconGravity(Gravity.RIGHT)
            .setNavigationTitleColor(Color.parseColor("#333333"))
            .setNavTitleBold(false)
            .setNavigationIconMargin(ScreenUtils.dpToPx(16f, context))
            .setHideLogo(true)
            .setMaskNumberColor(Color.parseColor("#333333"))
            .setMaskNumberSize(26)
            .setMaskNumberTypeface(Typeface.SERIF)
            .setMaskNumberTopYOffset(scaleHeightSpace * 2 + 25)
            .setSloganSize(12)
            .setSloganColor(Color.parseColor("#999999"))
            .setSloganTopYOffset(scaleHeightSpace * 3 + 35)
            .setLoginBtnText("一键认证")
            .setLoginBtnTextColor(Color.WHITE)
            .setLoginBtnBackgroundRes("yidun_dialog_auth_bt")
            .setLoginBtnWidth(200)
            .setLoginBtnHeight(42)
            .setLoginBtnTextSize(15)
            .setLoginBtnTopYOffset(scaleHeightSpace * 4 + 35)
            .setPrivacyTextStart("我已阅读并同意")
            .setProtocolText("《用户协议》")
            .setProtocolLink("https://agreement.example/xieyi/sdyonghu/index.html?id=60")
            .setProtocol2Text("《隐私政策》")
            .setProtocol2Link("https://agreement.example/xieyi/yinsi/index.html?id=60")
            .setPrivacyTextEnd("")
            .setPrivacyTextColor(Color.parseColor("#999999"))
            .setPrivacyProtocolColor(Color.parseColor("#3882FF"))
            .setPrivacySize(13)
            .setPrivacyBottomYOffset(24)
            .setPrivacyMarginLeft(privacyMarginLeft)
            .setPrivacyMarginRight(privacyMarginRight)
            .setPrivacyTextMarginLeft(3)
            .setPrivacyTextGravityCenter(true)
            .setPrivacyTextLayoutGravity(Gravity.CENTER)
            .setPrivacyCheckBoxWidth(20)
            .setPrivacyCheckBoxHeight(20)
            .setCheckBoxGravity(Gravity.TOP)
            .setPrivacyState(false)
            .setHidePrivacySmh(false)
            .setCheckedImageName("yidun_dialog_check_cus")
            .setUnCheckedImageName("yidun_dialog_uncheck_cus")
            .setProtocolPageNavTitle(
                "移动服务及隐私协议",
                "联通服务及隐私协议",
                "电信服务及隐私协议"
            )
            .setProtocolPageNavColor(Color.parseColor("#FFFFFF"))
            .setDialogMode(
                true,
                winWidth,
                winHeight,
                0,
                0,
                false
            )
            .setProtocolDialogMode(true)
            .setBackgroundImage("yidun_dialog_bg")
            .setProtocolBackgroundImage("yidun_dialog_bg")
            .setActivityTranslateAnimation("yd_dialog_fade_in", "yd_dialog_fade_out")
            .addCustomView(tipsTv, "tipsTv", 0, null)
            .addCustomView(
                otherBtn,
                "other_btn",
                0,
                listener
            )
            .build(context)
        // Each call creates fresh TextViews, so no views are shared between returned configs.
        return uiConfig
    }


}
