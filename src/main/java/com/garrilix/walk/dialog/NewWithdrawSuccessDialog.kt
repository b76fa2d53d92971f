/*
 * Shows a centred popup that confirms a withdrawal, styled for one of two payment channels by
 * withdrawType, with a button image chosen by scene. The companion show caps the popup at screen
 * height, attaches it to the builder and displays it. onCreate binds the layout, starts a bottom
 * ad, fills the texts and then highlights characters of the amount. Both CloseHandler paths
 * dismiss before calling closeListener, which receives true only from onConfirm when scene is 0
 * and calendar permission is missing.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.utils.DeviceUtil
import com.garrilix.common.utils.createBuilder
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogNewWithdrawSuccessBinding
import com.garrilix.walk.utils.CalendarReminderUtils
import com.lxj.xpopup.core.BasePopupView
import unnamed.DimenUtils
import unnamed.RoundedTagSpan

/**
 * @Description 提现成功弹窗
 */
@SuppressLint("ViewConstructor")
class NewWithdrawSuccessDialog(
    private val mActivity: Activity,
    private var amount: String?,
    private val scene: Int,
    private val withdrawType: Int, // 1-微信，其他-支付宝
    private val closeListener: (Boolean) -> Unit
) : BaseCenterPopup(mActivity) {
    /**
     * Null until onCreate binds the layout; every later use goes through safe calls.
     */
    private var binding: DialogNewWithdrawSuccessBinding? = null
    inner class CloseHandler {
        fun onConfirm() {
            dismiss()
            // Example: scene 0 without calendar permission passes true. Scene 0 with permission,
            // or any other scene, passes false.
            if (scene == 0&& !CalendarReminderUtils.hasPermission(mActivity)){
                closeListener.invoke(true)
            }else{
                closeListener.invoke(false)
            }
        }

        fun onCancel() {
            dismiss()
            closeListener.invoke(false)
        }
    }


    override fun getImplLayoutId(): Int = R.layout.dialog_new_withdraw_success

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)

        // A bare "0" becomes "0.00", so highlightAmount sees four characters and tags the three
        // zeros around the dot.
        if (TextUtils.equals(amount, "0")) {
            amount = "0.00"
        }
        showBottomAd(
            binding?.adContainer, BottomADParam(true,
                "答题首页支付宝提现成功弹窗底部",""))

        binding?.apply {
            setHandler(CloseHandler())
            if (withdrawType == 1) {
                llRoot.setBackgroundResource(R.drawable.bg_wechat_withdraw)
                tvTitle.text = "微信提现"
                tvTitle.setTextColor(Color.parseColor("#2FC422"))
                ivIcon.setImageResource(R.mipmap.icon_withdraw_wechat)
            } else {
                llRoot.setBackgroundResource(R.drawable.bg_alipay_withdraw)
                tvTitle.text = "支付宝提现"
                tvTitle.setTextColor(Color.parseColor("#1A8EFB"))
                ivIcon.setImageResource(R.mipmap.icon_withdraw_alipay)
            }
            tvResult.text =
                Html.fromHtml("恭喜成功提现<font color='#FEDC32'>${amount}元</font>", 0)
            // Scenes 2 and 3 share an image. Scene 0 and any unlisted value fall to the else
            // image.
            ivButton.setImageResource(
                when (scene) {
                    1 -> R.mipmap.btn_tomorrow_take
                    2, 3 -> R.mipmap.btn_take_jxtx
                    4 -> R.mipmap.btn_continue_earn
                    else -> R.mipmap.btn_alert_tomorrow
                }
            )
        }
        highlightAmount()
    }

    /**
     * Puts a rounded tag behind single characters counted from the end, at length-4, length-2 and
     * length-1, and leaves length-3 untouched. For "12.50" (length 5) the tags land on 2, 5 and 0,
     * and the dot at index 2 stays plain.
     */
    private fun highlightAmount() {

        val spannableString = SpannableString(amount)
        val textLength = spannableString.length

        // The tag colour follows withdrawType, in step with the title styling chosen in onCreate.
        val bgColor = context.getColor(
            if (withdrawType == 1) {
                R.color.color_22AC1A
            } else {
                R.color.color_0077E6
            }
        )
        val radius = DimenUtils.dpToPx(24f)
        val paddingHorizontal = DimenUtils.dpToPx(4f)
        val paddingVertical = DimenUtils.dpToPx(3f)


        // Each length guard keeps its span start at zero or above. Shorter text gets only the
        // spans that fit; for example, length 2 tags both characters.
        if (textLength >= 4) {
            spannableString.setSpan(
                RoundedTagSpan(bgColor, cornerRadius = radius.toFloat(), padding = paddingHorizontal.toFloat()),
                textLength - 4,
                textLength - 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


        if (textLength >= 2) {
            spannableString.setSpan(
                RoundedTagSpan(bgColor, cornerRadius = radius.toFloat(), padding = paddingHorizontal.toFloat()),
                textLength - 2,
                textLength - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


        if (textLength >= 1) {
            spannableString.setSpan(
                RoundedTagSpan(bgColor, cornerRadius = radius.toFloat(), padding = paddingHorizontal.toFloat()),
                textLength - 1,
                textLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding?.tvAmount?.text = spannableString
    }


    companion object {
        fun show(
            mActivity: Activity,
            amount: String?,
            scene: Int,
            withdrawType: Int,
            closeListener: (Boolean) -> Unit
        ) {
            val builder = createBuilder(mActivity)
            // The height cap is the full screen height in pixels.
            builder.maxHeight(DeviceUtil.getScreenHeightPx(mActivity))
            // The lambda only forwards the flag from CloseHandler to the caller's listener.
            val dialog = NewWithdrawSuccessDialog(mActivity, amount, scene, withdrawType,) {
                closeListener.invoke(it)
            }
            builder.asCustom(dialog)
            dialog.show()
            onPopupShown(dialog)
        }

        fun onPopupShown(dialog: BasePopupView) {

        }
    }
}
