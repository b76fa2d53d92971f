/*
 * Reports that the account was cancelled. It builds a confirm popup from a custom layout, and
 * pressing confirm closes the dialog and then runs the caller's callback.
 */
package com.garrilix.qwcd.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.qwcd.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.NoArgCallback

@SuppressLint("ViewConstructor")
class LogOutSuccessDialog(
    context: FragmentActivity,
    private val confirmCallback: NoArgCallback<Unit>
) : CenterPopupView(context) {

    /**
     * This override builds and shows a separate popup built by the XPopup builder and returns that
     * popup in place of this view.
     */
    override fun show(): BasePopupView {
        val builder = XPopup.Builder(context)
        builder.enableDrag(false)
        builder.hasStatusBarShadow(false)
        // The arguments are title, content, cancel text, confirm text, confirm listener, a null
        // cancel listener, true to hide the cancel button, and the layout.
        val view = builder.asConfirm(
            "注销成功",
            "",
            "",
            "",
            {
                onConfirmClicked()
            },
            null,
            true,
            R.layout.dialog_log_out_success
        )
        view.show()
        return view
    }

    /**
     * Dismiss is called first and then confirmCallback, so the callback runs after the popup has
     * been asked to close.
     */
    private fun onConfirmClicked() {
        dismiss()
        confirmCallback.invoke()
    }

}
