/*
 * Centered popup offering a random withdrawal. Each button dismisses it and then passes a code to
 * the callback: 1 for withdraw and 0 for close.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.walk.R

/**
 * 随机提现弹窗: offers the day's random withdrawal. Hands back 1 for "withdraw now" and 0 when
 * closed.
 */
@SuppressLint("ViewConstructor")
class RandomTxDialog(activity: Activity, private val callback: (Int) -> Unit) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_random_tx

    override fun onPopupCreate() {
        findViewById<View>(R.id.closeIv).setOnClickListener {
            // Dismissing before invoking lets the callback open a new popup without this one still
            // on screen.
            dismiss()
            callback.invoke(0)
        }
        findViewById<View>(R.id.txBtn).setOnClickListener {
            dismiss()
            callback.invoke(1)
        }
    }
}
