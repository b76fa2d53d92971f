/*
 * Builds XPopup popups with a fixed setup: a scale-and-fade animation from the center, no
 * dismissal on back press, and destroy on dismiss. showConfirmDialog wraps a ConfirmDialog in such
 * a builder and shows it at once. createBuilder returns the same base setup, also turning off
 * drag, blur, click-through and dismissal by outside touch, for callers to finish.
 */
@file:JvmName("DialogUtils")

package com.garrilix.common.utils

import android.content.Context
import com.garrilix.common.R
import com.garrilix.common.app.App
import com.garrilix.common.dialog.ConfirmDialog
import com.lxj.xpopup.XPopup.Builder
import com.lxj.xpopup.enums.PopupAnimation

// Description: 对话框工具类

/**
 * 确认 弹窗
 *
 * @param context Context
 * @param titleText String
 * @param cancelText String
 * @param confirmText String
 * @param cancelListener Function0<Unit>?
 * @param confirmListener Function0<Unit>?
 */
fun showConfirmDialog(
    context: Context,
    titleText: String = App.mApp.getString(R.string.title),
    cancelText: String = App.mApp.getString(R.string.cancel),
    confirmText: String = App.mApp.getString(R.string.confirm),
    cancelListener: (() -> Unit)? = null,
    confirmListener: (() -> Unit)? = null
) {

    val builder = Builder(context)
    builder.popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
    builder.dismissOnBackPressed(false)
    builder.isDestroyOnDismiss(true)

    // The listeners are wrapped so ConfirmDialog always gets non-null lambdas; a null caller
    // listener becomes a no-op.
    val view = ConfirmDialog(
        context,
        titleText,
        cancelText,
        confirmText,
        cancelListener = { cancelListener?.invoke() },
        confirmListener = { confirmListener?.invoke() })
    // The builder's settings reach the view through asCustom, which comes before show.
    builder.asCustom(view)
    view.show()
}

/**
 * 创建弹窗构建器
 *
 * @param context Context
 * @return Builder
 */
fun createBuilder(context: Context): Builder {
    val builder = Builder(context)
        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
        .dismissOnBackPressed(false)
        .enableDrag(false)
        .isDestroyOnDismiss(true)
        .hasBlurBg(false)
        .isClickThrough(false)
        .dismissOnTouchOutside(false)
    return builder
}
