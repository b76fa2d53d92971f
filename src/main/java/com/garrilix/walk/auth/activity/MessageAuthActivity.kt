package com.garrilix.walk.auth.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestHelper
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus
import unnamed.CallbackPair

/**
 * The SMS phone check a withdrawal asks for when one-key login gave no number: a code is sent to
 * the number typed in, the number and code bind it on the server, and a UserVerityEvent carrying
 * the caller's "position" extra tells the caller to go on with its withdrawal.
 */
class MessageAuthActivity : AppCompatActivity() {

    private val requests = RequestHelper.get(this)
    private var countDown: CountDownTimer? = null
    private lateinit var phoneEt: EditText
    private lateinit var codeEt: EditText
    private lateinit var sendTv: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_auth)
        phoneEt = findViewById(R.id.auth_phone)
        codeEt = findViewById(R.id.auth_code)
        sendTv = findViewById(R.id.auth_send_code)
        findViewById<TextView>(R.id.auth_back).setOnClickListener { finish() }
        sendTv.setOnClickListener { sendCode() }
        findViewById<TextView>(R.id.auth_confirm).setOnClickListener { confirm() }
    }

    private fun phone(): String? {
        val phone = phoneEt.text.toString().trim()
        if (!phone.matches(Regex("1\\d{10}"))) {
            ToastHelper.show("请输入正确的手机号")
            return null
        }
        return phone
    }

    private fun sendCode() {
        val phone = phone() ?: return
        sendTv.isEnabled = false
        requests.requestSendVerifyCode(phone, CallbackPair({ result ->
            if (!isFinishing) startCountDown(result?.countdown ?: 60)
        }, {
            sendTv.isEnabled = true
            ToastHelper.show(it.errMsg.ifEmpty { "验证码发送失败" })
        }))
    }

    private fun confirm() {
        val phone = phone() ?: return
        val code = codeEt.text.toString().trim()
        if (code.isEmpty()) {
            ToastHelper.show("请输入验证码")
            return
        }
        requests.requestBindMobile(phone, code, CallbackPair({
            ToastHelper.show("手机号认证成功")
            EventBus.getDefault().post(UserVerityEvent(intent.getStringExtra("position") ?: "", true))
            finish()
        }, {
            ToastHelper.show(it.errMsg.ifEmpty { "验证失败，请重新验证!" })
        }))
    }

    private fun startCountDown(seconds: Int) {
        countDown?.cancel()
        countDown = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                sendTv.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                sendTv.setText(R.string.auth_send_code)
                sendTv.isEnabled = true
            }
        }.start()
    }

    override fun onDestroy() {
        countDown?.cancel()
        requests.client.cancel()
        super.onDestroy()
    }
}
