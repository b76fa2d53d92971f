/*
 * Shows a centered popup whose title, subtitle and buttons depend on the numeric mode field p, and
 * reports the user's choice to the caller as a string through callback. onCreate wires the click
 * handlers and picks which controls are visible. In mode 5 it also cuts a mm:ss time out of the
 * title and starts a CountDownTimer that rewrites the title every second. The timer is kept in
 * countDownTimer and cancelled in onDismiss, so updates stop once the popup closes.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.App
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.utils.formatHms
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.SingleArgCallback
import unnamed.UmengUtil

/**
 * @Description 答题拉回
 */
@SuppressLint("ViewConstructor")
class AnswerBackDialog(
    val activity: Activity,
    val dataBean: AnswerBackBean.Outres,
    private val callback: SingleArgCallback<String, Unit>
) : BaseCenterPopupView(activity) {

    /**
     * Holds the one running countdown; it is null before startCountDown runs and after dismissal,
     * and startCountDown refuses to create a second timer while it is set.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_back
    }


    override fun onDismiss() {
        // Cancelling before super.onDismiss stops onTick from writing into the title after the
        // popup is gone; clearing the field lets a later startCountDown create a fresh timer.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDismiss()
    }

    override fun onCreate() {
        super.onCreate()
        val imgBg = findViewById<ImageView>(R.id.closeIv)
        // The close icon only dismisses; unlike the two cancel controls it sends nothing to
        // callback.
        imgBg?.setOnClickListener {
            onCloseClick(it)
        }
        val tips = dataBean.tip_obj
        if (!tips.title_msg.isNullOrEmpty()) {
            val textTitle = findViewById<TextView>(R.id.titleTv)
            // Only mode 5 treats the title as a countdown template; every other mode renders it
            // once as static HTML.
            if (dataBean.p == 5) {
                try {
                    val titleMsg = tips.title_msg
                    titleMsg?.let {
                        // Takes the two characters before the first colon and the two after it,
                        // e.g. "Ends in 05:30" gives "05:30", split into 5 and 30, so times = 5 *
                        // 60 + 30 = 330 seconds.
                        val time = it.indexOf(":")
                        val timeStr = it.substring(time - 2, time + 3)
                        val subStr = timeStr.split(":")
                        val times = if (subStr.size > 1) {
                            subStr[0].toInt() * 60 + subStr[1].toInt()
                        } else {
                            subStr[0].toInt()
                        }
                        startCountDown(timeStr, times, it, textTitle)
                    }
                } catch (e: Exception) {
                    // Reached when the colon sits too close to either end for the substring or the
                    // digits do not parse as Int; the title is then shown as plain HTML with no
                    // countdown.
                    textTitle?.text = Html.fromHtml(tips.title_msg, Html.FROM_HTML_MODE_COMPACT)
                }
            } else {
                textTitle?.text = Html.fromHtml(tips.title_msg, Html.FROM_HTML_MODE_COMPACT)
            }
        }
        val textDes = findViewById<TextView>(R.id.desTv)
        // The subtitle view is hidden rather than left empty when there is no sub-message.
        if (!tips.title_msg_sub.isNullOrEmpty()) {
            textDes.visible()
            textDes.text = Html.fromHtml(tips.title_msg_sub, Html.FROM_HTML_MODE_COMPACT)
        } else {
            textDes.gone()
        }
        val cancelIv = findViewById<ImageView>(R.id.cancelBtnIv)
        val submitIv = findViewById<ImageView>(R.id.submitBtnIv)
        val openNotifyIv = findViewById<ImageView>(R.id.openNotifyIv)
        val cancelTv = findViewById<TextView>(R.id.cancelBtnTv)
        cancelTv.setOnClickListener { onCancelBtnClick(it) }
        cancelIv.setOnClickListener { onCancelIconClick(it) }
        submitIv.setOnClickListener { onSubmitClick(it) }
        openNotifyIv.setOnClickListener { onOpenNotifyClick(it) }
        // Each mode picks the submit image; modes 0, 1 and any unlisted value share one image, and
        // only mode 5 swaps the icon pair for the notify image and a text cancel button.
        when (dataBean.p) {
            2 -> {
                submitIv.setImageResource(R.mipmap.al_btn_qcj)
                cancelIv.visible()
                submitIv.visible()
                openNotifyIv.gone()
                cancelTv.gone()
            }

            3 -> {
                submitIv.setImageResource(R.mipmap.al_btn_ksp)
                cancelIv.visible()
                submitIv.visible()
                openNotifyIv.gone()
                cancelTv.gone()
            }

            0, 1 -> {
                submitIv.setImageResource(R.mipmap.al_btn_jxcg)
                cancelIv.visible()
                submitIv.visible()
                openNotifyIv.gone()
                cancelTv.gone()
            }

            4 -> {
                submitIv.setImageResource(R.mipmap.al_btn_qqd)
                cancelIv.visible()
                submitIv.visible()
                openNotifyIv.gone()
                cancelTv.gone()
            }

            5 -> {
                cancelIv.gone()
                submitIv.gone()
                openNotifyIv.visible()
                cancelTv.visible()
            }

            else -> {
                submitIv.setImageResource(R.mipmap.al_btn_jxcg)
                cancelIv.visible()
                submitIv.visible()
                openNotifyIv.gone()
                cancelTv.gone()
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCancelBtnClick(view: View) {
        callback.invoke("finish")
        dismiss()
    }

    //开启通知
    private fun onOpenNotifyClick(view: View) {
        // The notify button is shown only in mode 5, and this check keeps the code from being sent
        // in any other mode.
        if (dataBean.p == 5) {
            callback.invoke("txw")
        }
        dismiss()
    }

    //倒计时
    private fun startCountDown(timeStr: String, second: Int, fullText: String, textView: TextView?) {
        // Stops a second timer from starting if onCreate runs again while one is active.
        if (countDownTimer != null) return
        countDownTimer =
            object : CountDownTimer(second * 1000L, 1000L) {
                override fun onFinish() {
                    // fullText is never changed, so each update replaces the original time
                    // substring in the untouched template.
                    val endTime = fullText.replace(timeStr, "00:00")
                    textView?.text =
                        Html.fromHtml(
                            endTime,
                            Html.FROM_HTML_MODE_COMPACT
                        )
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division drops the leftover milliseconds, e.g. 329600 ms becomes 329
                    // seconds.
                    val restSeconds = (millisUntilFinished / 1000)
                    val showRestTime =
                        fullText.replace(timeStr, formatHms(restSeconds))
                    textView?.text =
                        Html.fromHtml(
                            showRestTime,
                            Html.FROM_HTML_MODE_COMPACT
                        )
                }
            }
        countDownTimer?.start()
    }

    //确认按钮点击
    private fun onSubmitClick(view: View) {
        // Only modes 2, 3 and 4 send a code; in modes 0, 1 and others submit just reports the
        // event and closes without calling the caller.
        when (dataBean.p) {
            2 -> {
                callback.invoke("qcj")
            }

            3 -> {
                callback.invoke("ksp")
            }

            4 -> {
                callback.invoke("qqd")
            }
        }
        // The click event is reported in every mode before the popup closes.
        UmengUtil.getInstance().reportEventByUserType(App.instance, "cganswer_continue_click")
        dismiss()
    }

    //取消按钮点击
    private fun onCancelIconClick(view: View) {
        // Sends the same finish code as the text cancel button, so the caller handles both cancel
        // controls alike.
        callback.invoke("finish")
        dismiss()
    }
}
