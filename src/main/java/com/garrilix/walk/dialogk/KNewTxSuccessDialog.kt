/*
 * Shows a withdrawal-success popup with the paid amount, an icon for the payment channel and, for
 * non-VIP users, a bottom ad. The submit button serves two purposes. When the reminder is off and
 * the result allows it, the first tap turns on the sign-in reminder and relabels the button. The
 * next tap, or any tap otherwise, reports 0 to resultCallback and dismisses. The close button also
 * reports 0.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.App
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.R
import com.garrilix.walk.utils.CalendarReminderUtils

/**
 *  提现成功弹窗，可开启明日签到提醒
 */
@SuppressLint("ViewConstructor")
class KNewTxSuccessDialog( private val activity: Activity, private val withdrawResult: WithdrawResult, private val resultCallback: (Int) -> Unit
) : BaseCenterPopup(activity) {
    // 是否已开启签到日历提醒
    private var calendarRemindChecked = false
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tx_success_new_k
    }

    fun setChecked(isChecked: Boolean) {
        calendarRemindChecked = isChecked
    }

    override fun onCreate() {
        super.onCreate()
        loadAd()
        // Reads the stored reminder state, which overwrites any value given to setChecked before
        // creation.
        calendarRemindChecked = CalendarReminderUtils.isReminderEnabled(activity)
        val topIv = findViewById<ImageView>(R.id.topIv)
        topIv?.apply {
            // 2 为支付宝
            if (withdrawResult.payType == 2) {
                setImageResource(R.mipmap.tx_icon_zfb_blue)
            } else {
                setImageResource(R.mipmap.dialog_icon_wechat_top)
            }
        }
        val titleTv = findViewById<TextView>(R.id.titleTv)
        titleTv?.text = "提现已到账"
        val desTv = findViewById<TextView>(R.id.desTv)
        desTv?.text = "详情可在提现明细中查看"
        val moneyTv = findViewById<TextView>(R.id.moneyTv)
        // Prefixes the amount with a plus sign, so "0.30" is shown as "+0.30".
        moneyTv?.text = "+${withdrawResult.money}"
        val submitBtnTv = findViewById<TextView>(R.id.submitBtnTv)
        submitBtnTv?.apply {
            // Uses the same condition as onSubmitClick, so the label matches what the first tap
            // will do.
            if (!calendarRemindChecked && withdrawResult.isShowCalendarRemind) {
                text = "提醒我明日签到"
            } else {
                text = "继续赚钱"
            }
            setOnClickListener { onSubmitClick(this,it) }
        }
        val closeIv = findViewById<ImageView>(R.id.close_btn)
        closeIv?.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(v: View) {
        resultCallback.invoke(0)
        dismiss()
    }

    private fun onSubmitClick(submitBtn: TextView, v: View) {
        if (!calendarRemindChecked && withdrawResult.isShowCalendarRemind) {
            CalendarReminderUtils().setReminder(39321, activity, true)
            // Updating the flag and label here means the next tap takes the dismiss branch instead
            // of setting the reminder again.
            calendarRemindChecked = true
            submitBtn.text = "继续赚钱"
        } else {
            resultCallback.invoke(0)
            dismiss()
        }
    }

    private fun loadAd() {
        // VIP users get no ad, and the ad container is left untouched.
        if (App.context.isVip()) {
            return
        }
        findViewById<FrameLayout>(R.id.adContainerFly)?.apply {
            BottomADParam(true, "提现成功弹窗", "").let {
                // Sends the container and ad parameters to the base popup's showBottomAd.
                this@KNewTxSuccessDialog.showBottomAd(this, it)
            }
        }
    }
}
