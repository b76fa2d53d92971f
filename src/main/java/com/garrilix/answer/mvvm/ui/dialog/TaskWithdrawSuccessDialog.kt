/*
 * Popup announcing that a task reward has arrived, showing the title, amount and button text, with
 * a banner ad in its bottom container. Both buttons dismiss it and then show a full-screen ad. The
 * optional callback runs only when that ad closes or fails, so the caller's next step waits for
 * the ad.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import androidx.databinding.DataBindingUtil
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogTaskWithdrawSuccessBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.qcjb.BottomADParam
import unnamed.AdEventListener
import unnamed.NoArgCallback

/**
 * 每日任务奖励到账弹窗，关闭时展示全屏广告
 * Daily task reward dialog that shows a full-screen ad when closed
 */
@SuppressLint("ViewConstructor")
class TaskWithdrawSuccessDialog(
    mActivity: Activity,
    private val title: String? = "任务奖励已到账",
    private val amount: String? = "+0.0",
    private val type: Int? = 1,
    private val buttonText: String? = "继续赚钱",
    private val callback: NoArgCallback<Unit>? = null
) : BaseCenterPopup(mActivity) {
    private var binding: DialogTaskWithdrawSuccessBinding? = null
    private val activity: Activity = mActivity

    override fun getImplLayoutId(): Int = R.layout.dialog_task_withdraw_success

    override fun onPopupCreate() {
        super.onPopupCreate()
        binding = DataBindingUtil.bind<DialogTaskWithdrawSuccessBinding>(popupImplView)
        // The bottom ad is placed in flAdContainer through showBottomAd, which comes from
        // BaseCenterPopup.
        showBottomAd(binding?.flAdContainer, BottomADParam(true, "每日任务任务到账弹窗底部", ""))
        binding?.let {
            it.setClick(TaskClickHandler())
            // type is handed to the layout binding, which decides how it is used.
            it.setType(type)
            it.tvTitle.text = title
            it.tvButton.text = buttonText
            it.tvAmount.text = amount
        }
    }

    inner class TaskClickHandler {
        fun onCloseClick() {
            showRewardAd()
        }

        fun onConfirmClick() {
            showRewardAd()
        }
    }

    private fun showRewardAd() {
        this.dismiss()
        // If the activity is already destroyed, neither the ad nor the callback runs.
        if (activity.isDestroyed) return
        InterFullSinglePresenter
            .getInstance(activity)
            .showAd(1009, object : AdEventListener {
                // Nothing happens when the ad shows; the callback waits for the ad to close or
                // fail.
                override fun onAdShow() {
                }

                override fun onAdFail() {
                    Log.d("", "提现引导 444")
                    callback?.invoke()
                }

                override fun onAdClose() {
                    Log.d("", "提现引导 555")
                    callback?.invoke()
                }
            }, activity)
    }
}
