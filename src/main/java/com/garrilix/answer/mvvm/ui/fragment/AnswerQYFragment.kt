package com.garrilix.answer.mvvm.ui.fragment

import android.os.Bundle
import android.view.View
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.dialog.AnswerBackDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestHelper
import com.lxj.xpopup.XPopup
import unnamed.CallbackPair

/**
 * The challenge (千元闯关) round: the idiom game, whose passed levels count for the challenge, with
 * the challenge's daily sign-in on entry and a pull-back dialog on leaving. AnswerQYActivity sends
 * the back key to onClickAction while isBackEnabled.
 */
class AnswerQYFragment : AnswerIdiomNewFragment() {

    /** Set once the user chose to leave in the pull-back dialog. */
    private var leaving = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RequestHelper.get(this).requestAnswerSignInList(CallbackPair({ result ->
            if (!isFragmentInvalid()) showSignIn(result)
        }))
    }

    private fun showSignIn(result: AnswerSignInBean.Result?) {
        val days = result?.daily_gold ?: return
        if (result.signed_finish == true || days.firstOrNull { it.is_today == true }?.is_signed != 0) return
        XPopup.Builder(requireActivity())
            .asCustom(AnswerQYSignInDialog(requireActivity(), days) { day -> signIn(day) })
            .show()
    }

    private fun signIn(day: String) {
        RequestHelper.get(this).requestAnswerSignIn("1", day, CallbackPair<SignInResultBean.Result>({ result ->
            if (!isFragmentInvalid()) ToastHelper.show("签到成功，获得${result?.money ?: "0"}元")
        }, {
            if (!isFragmentInvalid()) ToastHelper.show(it.errMsg)
        }))
    }

    fun isBackEnabled(): Boolean = !leaving && !isFragmentInvalid()

    /** The back key: asks what to say to a player leaving, and says it. */
    fun onClickAction() {
        RequestHelper.get(this).requestAnswerBackInfo(CallbackPair<AnswerBackBean.Outres>({ outres ->
            if (isFragmentInvalid()) return@CallbackPair
            if (outres == null) {
                leave()
                return@CallbackPair
            }
            XPopup.Builder(requireActivity())
                .dismissOnTouchOutside(false)
                .asCustom(AnswerBackDialog(requireActivity(), outres) { action ->
                    if (action == "finish" || action == "txw") leave()
                })
                .show()
        }, {
            if (!isFragmentInvalid()) leave()
        }))
    }

    private fun leave() {
        leaving = true
        activity?.finish()
    }
}
