package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.walk.R

/**
 * 新人红包弹窗: the new user's red packet, with the amount text the config gives. Opening it hands
 * back 1 (the packet is opened after a video unless the user's video is turned off), closing 0.
 */
@SuppressLint("ViewConstructor")
class KNewUserRedPacketDialog(
    activity: Activity, private val userData: AppConfigBean.UserDataBean, private val callback: (Int) -> Unit
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_new_user_red_packet_k

    override fun onPopupCreate() {
        findViewById<TextView>(R.id.moneyTv).text = userData.new_money_text ?: ""
        val openBtn = findViewById<TextView>(R.id.openBtn)
        if (!userData.isVideo_close) openBtn.setText(R.string.walkdlg_new_user_open_video)
        openBtn.setOnClickListener {
            dismiss()
            callback.invoke(1)
        }
        findViewById<View>(R.id.closeIv).setOnClickListener {
            dismiss()
            callback.invoke(0)
        }
    }
}
