/*
 * Centered confirmation popup: tvCancel passes true to confirmCallback and closes; tvConfirm only
 * closes without calling back.
 */
package com.garrilix.qwcd.ui.dialog

import android.content.Context
import com.hjq.shape.view.ShapeTextView
import com.garrilix.qwcd.R
import com.lxj.xpopup.core.CenterPopupView
import unnamed.SingleArgCallback

/**
 * 隐私政策弹窗
 */
class WithdrawPrivacyDialog(
    context: Context,
    private val confirmCallback: SingleArgCallback<Boolean, Unit>,
) : CenterPopupView(context) {


    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_confirm

    override fun onCreate() {
        super.onCreate()

        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener {
            // Only this button calls back, and it always passes true.
            confirmCallback(true)
            dismiss()
        }

        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            dismiss()
        }
    }

    override fun getPopupHeight(): Int = 0

    override fun getPopupWidth(): Int = 0
}
