/*
 * Shows a centered reward popup with the user's balance, a level message and a gold amount from a
 * RedPackageBean, plus a bottom ad for users who are not VIP. onCreate fills the texts and
 * registers the dialog itself as click listener for the close and submit views; onClick then fires
 * callback and dismisses.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.App
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.BottomADParam
import unnamed.NoArgCallback

/**
 * @Description 千元答题闯关红包弹窗
 */
@SuppressLint("ViewConstructor")
class AnswerCashPacketDialog(
    activity: Activity,
    val dataBean: RedPackageBean,
    private val callback: NoArgCallback<Unit>
) : BaseCenterPopup(activity), View.OnClickListener {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_pass_red
    }

    /**
     * Close and submit both invoke the same no-argument callback, so the caller cannot tell them
     * apart; any click routed here dismisses.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.submitTv -> {
                callback.invoke()
            }
            R.id.closeIv -> {
                callback.invoke()
            }
        }
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        loadAd()
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.submitTv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.userRedTv)?.text = "账户余额：" + dataBean.balance + "元"
        findViewById<TextView>(R.id.levelTxTv)?.text = dataBean.red_msg
        // The gold amount is inserted into a string resource and the result is parsed as HTML, so
        // the resource may carry markup.
        findViewById<TextView>(R.id.moneyTv)?.text = Html.fromHtml(
            context.getString(
                R.string.answer_lottery_money, dataBean.gold.toString()
            ), Html.FROM_HTML_MODE_COMPACT
        )
    }

    private fun loadAd() {
        val isVip = App.instance.isVip()
        // VIP users get no ad, and the ad container stays as the layout defines it.
        if (isVip) {
            return
        }
        // The container is handed to showBottomAd only when the layout provides it.
        findViewById<FrameLayout>(R.id.adContainerFly)?.let { view ->
            showBottomAd(
                view,
                BottomADParam(true, "千元答题闯关红包", "")
            )
        }
    }
}
