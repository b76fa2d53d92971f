package com.garrilix.common.network

import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WechatAuthBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YIDunAuthBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.model.walk.ToolBirthdayPasswordModel
import com.garrilix.common.model.walk.ToolMainModel
import com.garrilix.common.model.walk.ToolMainMusicModel
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import unnamed.ApiCallbacks

/**
 * The screens' calls to the backend. RequestHelper.get(owner), RequestHelper.request(owner),
 * NetworkRequests.of(owner) and ResultCallback.from(owner) hand out one, bound to its owner: when
 * the owner is a view model, its calls are dropped once the view model is cleared. Each call posts
 * the caller's arguments through HttpClient and hands the parsed bean (or the failure) to the
 * callback on the main thread.
 */
class RequestHelper private constructor(owner: Any?) {

    val client = HttpClient()

    init {
        (owner as? ViewModel)?.addCloseable { client.cancel() }
    }

    fun <T> call(path: String, params: Map<String, String>, type: Type, callback: ApiCallbacks.ResultCallback<T>) {
        client.post(path, params, object : HttpClient.NetworkCallback<T> {
            override fun onSuccess(data: T, code: Int, msg: String?) = callback.onSuccess(data, code, msg)
            override fun onFailure(isNetworkError: Boolean, code: Int, msg: String?) =
                callback.onError(isNetworkError, code, msg)
        }, type)
    }

    inline fun <reified T> call(path: String, params: Map<String, String>, callback: ApiCallbacks.ResultCallback<T>) =
        call(path, params, object : TypeToken<T>() {}.type, callback)

    /** The payout an RTA user gets on signing in with Alipay. */
    fun requestRtaWithdraw(callback: ApiCallbacks.ResultCallback<WithdrawResult>) =
        call("withdraw/rta", HttpClient.params(), callback)

    /** Cancels the account: the server forgets the user. */
    fun clearUser(callback: ApiCallbacks.ResultCallback<Any>) = call("user/cancel", HttpClient.params(), callback)

    // ---- tools ----------------------------------------------------------------------------

    /** The tools' home list. */
    fun toolMain(callback: ApiCallbacks.ResultCallback<ToolMainModel.Result>) =
        call("tool/main", HttpClient.params(), callback)

    /** The music list. */
    fun mainMusic(callback: ApiCallbacks.ResultCallback<ToolMainMusicModel.Result>) =
        call("tool/music", HttpClient.params(), callback)

    /** The password of the birthday [date] (year-month-day). */
    fun birthdayPassword(date: String, callback: ApiCallbacks.ResultCallback<ToolBirthdayPasswordModel.Result>) =
        call("tool/birthday_password", HttpClient.params("date", date), callback)

    /** The video categories, [ps] a page from [px]. */
    fun getVideoType(px: String, ps: String, callback: ApiCallbacks.ResultCallback<VideoTypeBean.Result>) =
        call("tool/video_types", HttpClient.params("px", px, "ps", ps), callback)

    /** Page [page] (from 0) of category [id]'s videos, [ps] a page. */
    fun videoTypeList(id: String, page: String, ps: String, callback: ApiCallbacks.ResultCallback<VideoTypeListBean.Result>) =
        call("tool/video_list", HttpClient.params("id", id, "page", page, "ps", ps), callback)

    /** The "me" menu and the user's picture. */
    fun toolSetting(callback: ApiCallbacks.ResultCallback<ToolWalkUserModel.Result>) =
        call("tool/setting", HttpClient.params(), callback)

    /** The newest version, asked with the installed version code; null when the installed one is the newest. */
    fun newVersion(version: String, callback: ApiCallbacks.ResultCallback<UpdateInfoBean?>) =
        call("app/new_version", HttpClient.params("version", version), callback)
    // ---- the cash answer (闯关) home and its dialogs ----------------------------------------

    fun requestAnswerHome(callback: ApiCallbacks.ResultCallback<AnswerHomeBean.Result>) =
        call("answer/home", HttpClient.params(), callback)

    /** Signs the user up for the challenge. */
    fun requestSignupActivity(callback: ApiCallbacks.ResultCallback<SignupActivityBean.Result>) =
        call("answer/signup", HttpClient.params(), callback)

    fun requestAnswerSignInList(callback: ApiCallbacks.ResultCallback<AnswerSignInBean.Result>) =
        call("answer/sign_list", HttpClient.params(), callback)

    /** type: the sign-in kind (1 ordinary, 2 advanced); day: the day of the week signed. */
    fun requestAnswerSignIn(type: String, day: String, callback: ApiCallbacks.ResultCallback<SignInResultBean.Result>) =
        call("answer/sign_in", HttpClient.params("type", type, "day", day), callback)

    /** type: 0 today's ranking, 1 the total. */
    fun requestRank(type: String, callback: ApiCallbacks.ResultCallback<RankBean.Result>) =
        call("answer/rank", HttpClient.params("type", type), callback)

    fun requestAnswerRollingList(callback: ApiCallbacks.ResultCallback<AnswerRollingBean.Result>) =
        call("answer/rolling", HttpClient.params(), callback)

    /** How the user's last challenge ended. */
    fun requestAnswerResult(callback: ApiCallbacks.ResultCallback<AnswerQYResultBean.Result>) =
        call("answer/cg_result", HttpClient.params(), callback)

    fun requestAlipayAuth(callback: ApiCallbacks.ResultCallback<AlipayAuthBean.Result>) =
        call("alipay/auth", HttpClient.params(), callback)

    fun bindAlipay(userId: String, alipayOpenId: String, authCode: String, callback: ApiCallbacks.ResultCallback<BaseRequestModel>) =
        call("alipay/bind", HttpClient.params("user_id", userId, "alipay_open_id", alipayOpenId, "auth_code", authCode), callback)

    /** The free lives (energy) the user may take when none are left. */
    fun requestTakeLives(callback: ApiCallbacks.ResultCallback<TakeLivesBean.Result>) =
        call("answer/take_lives", HttpClient.params(), callback)

    /** Withdraws the challenge's prize; pay_type 1 WeChat, 2 Alipay. */
    fun requestApplyWithdraw(phone: String, payType: String, callback: ApiCallbacks.ResultCallback<BaseRequestModel>) =
        call("answer/withdraw", HttpClient.params("phone", phone, "pay_type", payType), callback)

    fun requestWechatAuth(nickName: String, openid: String, province: String, avatarUrl: String, city: String,
                          gender: String, unionid: String, callback: ApiCallbacks.ResultCallback<WechatAuthBean>) =
        call("wechat/bind", HttpClient.params("nickname", nickName, "openid", openid, "province", province,
            "headimgurl", avatarUrl, "city", city, "sex", gender, "unionid", unionid), callback)

    fun requestSendVerifyCode(phone: String, callback: ApiCallbacks.ResultCallback<SendCodeBean.Result>) =
        call("sms/send", HttpClient.params("phone", phone), callback)

    fun requestBindMobile(phone: String, code: String, callback: ApiCallbacks.ResultCallback<BaseRequestModel>) =
        call("user/bind_mobile", HttpClient.params("phone", phone, "yzm", code), callback)

    /** is_new: 1 the newcomer tasks, 2 the daily ones. */
    fun requestGameTaskList(isNew: String, callback: ApiCallbacks.ResultCallback<GameTaskBean.Result>) =
        call("answer/tasks", HttpClient.params("is_new", isNew), callback)

    fun requestGameTaskRed(taskId: String, callback: ApiCallbacks.ResultCallback<GameTaskResultBean.Result>) =
        call("answer/task_red", HttpClient.params("task_id", taskId), callback)

    /** What to say to a player leaving the challenge page. */
    fun requestAnswerBackInfo(callback: ApiCallbacks.ResultCallback<AnswerBackBean.Outres>) =
        call("answer/back_info", HttpClient.params(), callback)

    // ---- the challenge wallet --------------------------------------------------------------

    fun getWithdrawData(callback: ApiCallbacks.ResultCallback<AnswerWithdrawBean.Result>) =
        call("answer/withdraw_data", HttpClient.params(), callback)

    /** One round of a tier's withdrawal: prepay "1" the first, "2" the second; pay_type 1 WeChat, 2 Alipay. */
    fun uploadWithdrawResult(prepay: String, withdrawId: String, payType: String,
                             callback: ApiCallbacks.ResultCallback<WithdrawResultBean.Result>) =
        call("answer/withdraw_submit", HttpClient.params("prepay", prepay, "withdraw_id", withdrawId, "pay_type", payType), callback)

    fun yiDunVerify(uid: String, validate: String, captchaId: String, callback: ApiCallbacks.ResultCallback<YiDunVerifyBean.Result>) =
        call("captcha/yidun_verify", HttpClient.params("uid", uid, "validate", validate, "captcha_id", captchaId), callback)

    fun reportYiDunVerifyError(callback: ApiCallbacks.ResultCallback<YiDunVerifyErrorBean.Result>) =
        call("captcha/yidun_error", HttpClient.params(), callback)

    /** Binds the phone one-key login vouched for. */
    fun bindPhone(token: String, accessToken: String, callback: ApiCallbacks.ResultCallback<YIDunAuthBean.Result>) =
        call("user/bind_phone_yidun", HttpClient.params("yd_token", token, "access_token", accessToken), callback)

    companion object {
        @JvmStatic fun get(owner: Any?) = RequestHelper(owner)
        @JvmStatic fun request(owner: Any?) = RequestHelper(owner)
    }
}

/** The same calls under the name the video screens use. */
object NetworkRequests {
    @JvmStatic fun of(owner: Any?) = RequestHelper.request(owner)
}

/** The same calls under the name the wallet uses. */
object ResultCallback {
    @JvmStatic fun from(owner: Any?) = RequestHelper.request(owner)
}
