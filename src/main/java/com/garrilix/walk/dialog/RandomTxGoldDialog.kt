/*
 * Centered popup shown after a random withdrawal reward. Only the withdraw button reports back,
 * through onWithdraw.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.walk.R

/**
 * 随机提现奖励弹窗: the random withdrawal's reward has been paid; "去提现" closes it and calls
 * [onWithdraw].
 */
@SuppressLint("ViewConstructor")
class RandomTxGoldDialog(activity: Activity, private val onWithdraw: () -> Unit) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_random_tx_gold

    override fun onPopupCreate() {
        // Closing just dismisses and runs no callback.
        findViewById<View>(R.id.closeIv).setOnClickListener { dismiss() }
        findViewById<View>(R.id.txBtn).setOnClickListener {
            dismiss()
            onWithdraw.invoke()
        }
    }
}
