package com.garrilix.walk.auth.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus
import unnamed.LoginPresenter

/**
 * The SMS phone check a withdrawal asks for when one-key login gave no number: LoginPresenter sends
 * a code to the number typed in, then binds number and code on the server; once bound, a
 * UserVerityEvent carrying the host's "position" extra tells the caller to go on with its
 * withdrawal.
 */
class MessageAuthFragment : Fragment() {

    private lateinit var presenter: LoginPresenter
    private var countDown: CountDownTimer? = null
    private lateinit var phoneEt: EditText
    private lateinit var codeEt: EditText
    private lateinit var sendTv: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.activity_message_auth, container, false)
        presenter = LoginPresenter(requireActivity(), this)
        phoneEt = root.findViewById(R.id.auth_phone)
        codeEt = root.findViewById(R.id.auth_code)
        sendTv = root.findViewById(R.id.auth_send_code)
        root.findViewById<TextView>(R.id.auth_back).setOnClickListener { requireActivity().finish() }
        sendTv.setOnClickListener { presenter.sendCode(phoneEt.text.toString().trim()) }
        root.findViewById<TextView>(R.id.auth_confirm).setOnClickListener {
            presenter.login(phoneEt.text.toString().trim(), codeEt.text.toString().trim())
        }
        return root
    }

    /** The number is bound: the caller goes on, the page closes. */
    fun finish() {
        val activity = activity ?: return
        EventBus.getDefault().post(UserVerityEvent(activity.intent.getStringExtra("position") ?: "", true))
        activity.finish()
    }

    fun showLoading(text: String, show: Boolean) {
        sendTv.isEnabled = !show
        if (show) ToastHelper.show(text)
    }

    /** A code was sent: the code field is emptied for it and sending waits a minute. */
    fun clearInput() {
        codeEt.setText("")
        countDown?.cancel()
        countDown = object : CountDownTimer(60_000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                sendTv.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                sendTv.setText(R.string.auth_send_code)
                sendTv.isEnabled = true
            }
        }.start()
    }

    fun displayMessage(message: String?) {
        if (!isAdded) return
        sendTv.isEnabled = true
        ToastHelper.show(if (message.isNullOrEmpty()) "验证失败，请重新验证!" else message)
    }

    fun showToast(message: String) {
        ToastHelper.show(message)
    }

    override fun onDestroyView() {
        countDown?.cancel()
        super.onDestroyView()
    }
}
