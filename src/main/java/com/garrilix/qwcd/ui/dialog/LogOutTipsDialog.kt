/*
 * Warns that the account will be cancelled within 15 days and that all its data will be cleared.
 * The confirm popup keeps its cancel button, and confirming runs the caller's callback.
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
class LogOutTipsDialog(
    context: FragmentActivity,
    private val confirmCallback: NoArgCallback<Unit>
) : CenterPopupView(context) {

    override fun show(): BasePopupView {
        // The XPopup builder uses its default drag and status bar shadow settings here, unlike the
        // success dialog.
        val view = XPopup.Builder(context).asConfirm(
            "注销账号",
            "您正在操作账户注销申请，15天内您的账号将被注销成功。注销完成后，该设备无法再次注册使用App，" +
                    "账户内所有信息也将被一起清空，请您谨慎操作。",
            "",
            "",
            {
                onConfirmClicked()
            },
            null,
            false,
            R.layout.dialog_log_out_tips
        )
        view.show()
        return view
    }

    private fun onConfirmClicked() {
        dismiss()
        confirmCallback.invoke()
    }


}
