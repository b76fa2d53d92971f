/*
 * Runs the phone-binding popup over its own view lookups and the shared AnswerHomeViewModel.
 * Sending a code validates the number, stores it in labelText, disables the send button and asks
 * the view model; its sendCodeResult either re-enables the button or starts a countdown that
 * writes into verifyText, which the button shows. Confirming validates again, stores number and
 * code in the view model and requests the binding, and a failed binding only shows a toast.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickThrottle

/**
 * 安全验证弹窗: binds a phone number before the first withdrawal. The number goes into the view
 * model's labelText (the withdrawal sends it), a code is sent to it, and the number and code bind
 * it; the home closes this popup once the binding succeeded.
 */
@SuppressLint("ViewConstructor")
class SecurityVerificationDialog(activity: Activity, private val viewModel: AnswerHomeViewModel) :
    BaseCenterPopupView(activity) {
    private var countDown: CountDownTimer? = null
    private lateinit var phoneEt: EditText
    private lateinit var codeEt: EditText
    private lateinit var sendTv: TextView

    override fun getImplLayoutId(): Int = R.layout.dialog_security_verification

    override fun onPopupCreate() {
        super.onPopupCreate()
        phoneEt = findViewById(R.id.et_phone)
        codeEt = findViewById(R.id.et_code)
        sendTv = findViewById(R.id.tv_send_code)
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        sendTv.setOnClickListener { sendCode() }
        findViewById<View>(R.id.tv_confirm).setOnClickListener { confirm() }
        viewModel.sendCodeResult.observe(this) { result ->
            if (result == null) {
                sendTv.isEnabled = true
                ToastHelper.show("验证码发送失败")
            } else {
                // A missing countdown from the server counts as 60 seconds.
                startCountDown(result.countdown ?: 60)
            }
        }
        viewModel.verifyText.observe(this) { sendTv.text = it }
        viewModel.getBindMobileResult().observe(this) { success ->
            if (success != true) ToastHelper.show("绑定手机号失败")
        }
    }

    override fun onDismiss() {
        // Cancelling here keeps ticks from writing into verifyText and the button after the popup
        // is gone.
        countDown?.cancel()
        countDown = null
        super.onDismiss()
    }

    private fun phone(): String? {
        val phone = phoneEt.text.toString().trim()
        // Accepts eleven digits starting with 1, after trimming spaces around the input; anything
        // else shows a toast and yields null.
        if (!phone.matches(Regex("1\\d{10}"))) {
            ToastHelper.show("请输入正确的手机号")
            return null
        }
        return phone
    }

    private fun sendCode() {
        if (!ClickThrottle.enableDobberClick5()) return
        val phone = phone() ?: return
        viewModel.labelText.value = phone
        // Stays disabled until sendCodeResult answers or the countdown ends, so one code is asked
        // for at a time.
        sendTv.isEnabled = false
        viewModel.requestSendVerifyCode(phone)
    }

    private fun confirm() {
        if (!ClickThrottle.enableDobberClick5()) return
        val phone = phone() ?: return
        val code = codeEt.text.toString().trim()
        if (code.isEmpty()) {
            ToastHelper.show("请输入验证码")
            return
        }
        viewModel.labelText.value = phone
        viewModel.phoneVerifyCode.value = code
        viewModel.requestBindMobile(phone, code)
    }

    private fun startCountDown(seconds: Int) {
        // A running timer is cancelled first so two countdowns never write into verifyText
        // together.
        countDown?.cancel()
        countDown = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, truncated, e.g. 45900 ms shows "45s".
                viewModel.verifyText.value = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                viewModel.verifyText.value = "重新获取"
                sendTv.isEnabled = true
            }
        }.start()
    }
}
