/*
 * Builds a centered popup from common_dialog_confirm, filling the title and both button texts in
 * onCreate from the constructor arguments. Each button runs its listener first and dismisses
 * afterwards, so the listener runs while the popup is still open, and one that throws leaves it
 * open.
 */
package com.garrilix.common.dialog

import android.content.Context
import android.widget.TextView
import com.garrilix.common.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 确认弹窗: a title with a cancel and a confirm button; either button closes the dialog after
 * running its listener.
 */
class ConfirmDialog(
    context: Context,
    private val titleText: String,
    private val cancelText: String,
    private val confirmText: String,
    private val cancelListener: () -> Unit,
    private val confirmListener: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.common_dialog_confirm

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_confirm_title).text = titleText
        findViewById<TextView>(R.id.tv_confirm_cancel).apply {
            text = cancelText
            setOnClickListener {
                cancelListener()
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tv_confirm_ok).apply {
            text = confirmText
            setOnClickListener {
                confirmListener()
                dismiss()
            }
        }
    }
}
