/*
 * Requests the answer game's data through RequestHelper and publishes each outcome in its own
 * MutableLiveData for the screen to observe. Covered data includes the home page, ranking,
 * sign-in, tasks, withdrawal, Alipay, phone binding and WeChat. Most methods pass a CallbackPair:
 * the first lambda stores the result, and the second stores null, false or an error. The home,
 * rank and task-list requests wrap data in ApiResponse and show loading or error only while
 * nothing has loaded yet. WeChat login runs in two stages: loginWithWechat sends the auth request,
 * then weChatAfterAuth takes the returned code, fetches the user's info and forwards it to
 * requestWechatAuth.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garrilix.common.app.App
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.helper.ToastHelper
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiCallbacks
import unnamed.AppConfigLoader
import unnamed.CallbackObserver
import unnamed.CallbackPair
import unnamed.WechatCallback
import unnamed.WechatInfoFetcher

/**
 * Each request writes only its own LiveData, so requests of different kinds can run side by side
 * without overwriting each other's results.
 */
class AnswerHomeViewModel : BaseViewModel() {
    // 问答首页
    private val answerHomeResult = MutableLiveData<ApiResponse<AnswerHomeBean.Result>>()

    // 报名结果状态
    private val signupStatus = MutableLiveData<String>()

    // 排行榜
    val rankResult = MutableLiveData<ApiResponse<RankBean.Result>>()

    // 签到列表
    val answerSignInResult = MutableLiveData<AnswerSignInBean.Result>()

    // 签到结果
    val signInResult = MutableLiveData<SignInResultBean.Result>()

    // 滚动列表
    val rollingResult = MutableLiveData<AnswerRollingBean.Result>()

    // 答对数 赚XX元结果返回
    val answerQyResult = MutableLiveData<AnswerQYResultBean.Result>()

    // 拉取支付宝认证信息[异步]
    val alipayAuthResult = MutableLiveData<AlipayAuthBean.Result>()

    // 绑定支付宝结果
    val alipayBindResult = MutableLiveData<Boolean>()

    // 赚生命
    val takeLivesResult = MutableLiveData<TakeLivesBean.Result>()

    // 申请提现
    val withdrawResult = MutableLiveData<Boolean>()

    // 答题页任务列表
    val gameTaskListResult = MutableLiveData<ApiResponse<GameTaskBean.Result>>()

    // 新人任务默认列表(网络请求失败)
    val taskMap: MutableMap<Int, MutableList<GameTaskBean.Result.TaskItemBean>> = LinkedHashMap()

    // 新人任务领取
    val gameTaskResult = MutableLiveData<GameTaskResultBean.Result>()

    // 验证码发送结果
    val sendCodeResult = MutableLiveData<SendCodeBean.Result>()

    // 绑定手机结果
    private val bindMobileResult = MutableLiveData<Boolean>()

    // 获取验证码
    val phoneVerifyCode = MutableLiveData<String>()

    val labelText = MutableLiveData<String>()

    private val signInMessage = MutableLiveData<String>()

    val recordText = MutableLiveData<String>()

    val verifyText = MutableLiveData<String>()

    // 微信授权结果
    val wechatAuthResult = MutableLiveData<Boolean>()
    /**
     * Created lazily by initWxApi on the first loginWithWechat call and reused after that.
     */
    private var wxApi: IWXAPI? = null


    /**
     * 问答首页信息拉取
     */
    fun requestAnswerHome() {
        // Loading is posted only when no data is held yet, so a refresh does not blank content
        // that is already shown.
        if (answerHomeResult.value?.data == null) {
            answerHomeResult.value = ApiResponse.loading(null)
        }
        RequestHelper.get(this).requestAnswerHome(CallbackPair({ result ->
            answerHomeResult.value = ApiResponse.success(result)
        }, {
            // A failure replaces the value only when nothing has loaded, so stale data stays
            // visible instead of an error.
            if (answerHomeResult.value?.data == null) {
                answerHomeResult.value = ApiResponse.error(it.errMsg)
            }
        }))
    }

    // 获取报名活动状态
    fun getSignupStatus(): MutableLiveData<String> {
        return signupStatus
    }

    /**
     * 活动报名，结果以提示展示，成功时更新本地报名状态
     */
    fun requestSignupActivity() {
        // The single callback gets a result that may be null, and it handles success and failure
        // alike.
        RequestHelper.get(this).requestSignupActivity(CallbackObserver { result ->
            signupStatus.value = result?.bm_is_success ?: "0"
            if ((result?.bm_is_success ?: "0") == "0") {
                ToastHelper.show(if (!TextUtils.isEmpty(result?.msg)) result?.msg else "报名失败")
            } else {
                ToastHelper.show("报名成功")
                // The ?. chain skips this update when no app config or user data is loaded.
                AppConfigLoader.appConfig?.userData?.bmCgStatus = 2
            }
        })
    }

    // 签到页面
    fun requestAnswerSignInList() {
        // Failure is ignored, so answerSignInResult keeps its previous value and observers get no
        // new event.
        RequestHelper.get(this).requestAnswerSignInList(CallbackPair({ result ->
            answerSignInResult.value = result
        }, {

        }))
    }

    // 排行榜信息
    fun requestRank(type: String) {
        // Same loading and error rule as requestAnswerHome; the type string is passed through
        // unchanged.
        if (rankResult.value?.data == null) {
            rankResult.value = ApiResponse.loading(null)
        }
        RequestHelper.get(this).requestRank(type, CallbackPair({ result ->
            rankResult.value = ApiResponse.success(result)
        }, {
            if (rankResult.value?.data == null) {
                rankResult.value = ApiResponse.error(it.errMsg)
            }
        }))
    }

    /**
     * 领取红包
     */
    fun requestAnswerSignIn(type: String, day: String) {
        RequestHelper.get(this).requestAnswerSignIn(type, day, CallbackPair({ result ->
            signInResult.value = result
        }, {
            // Observers must read a null value as a failed claim.
            signInResult.value = null
        }))
    }

    fun requestAnswerRollingList() {
        RequestHelper.get(this).requestAnswerRollingList(CallbackPair({ result ->
            rollingResult.value = result
        }, {
            // Null here means the rolling list could not be loaded.
            rollingResult.value = null
        }))
    }

    fun requestAnswerResult() {
        RequestHelper.get(this).requestAnswerResult(CallbackPair({ datas ->
            answerQyResult.value = datas
        }, {
            answerQyResult.value = null
        }))
    }

    /**
     * 绑定支付宝
     */
    fun bindAlipay(user_id: String, alipay_open_id: String, auth_code: String) {
        // This uses the raw ResultCallback instead of CallbackPair so the status code can be read.
        RequestHelper.get(this).bindAlipay(user_id, alipay_open_id, auth_code,
                object : ApiCallbacks.ResultCallback<BaseRequestModel> {
                    override fun onError(bool: Boolean, status: Int, msg: String?) {
                        alipayBindResult.value = false
                    }

                    override fun onSuccess(t: BaseRequestModel, status: Int, msg: String?) {
                        // Even a success callback reports false unless the status is exactly 200.
                        alipayBindResult.value = status == 200
                    }
                })
    }

    /**
     * 拉取支付宝绑定数据[异步]
     */
    fun requestAlipayAuth() {
        RequestHelper.get(this).requestAlipayAuth(CallbackPair({ result ->
            alipayAuthResult.value = result
        }, {
            alipayAuthResult.value = null
        }))
    }

    /**
     * 赚生命
     */
    fun requestTakeLives() {
        RequestHelper.get(this).requestTakeLives(CallbackPair({ result ->
            takeLivesResult.value = result
        }, {
            takeLivesResult.value = null
        }))
    }

    /**
     * 申请提现
     */
    fun requestApplyWithdraw(phone: String, pay_type: String) {
        // The returned body is discarded; only true or false is published.
        RequestHelper.get(this).requestApplyWithdraw(phone, pay_type, CallbackPair({ result ->
            withdrawResult.value = true
        }, {
            withdrawResult.value = false
        }))
    }

    /**
     * Returns signInMessage, not withdrawResult, so observers of this getter see a different
     * LiveData from the Boolean withdrawal result.
     */
    fun getWithdrawResultLive(): MutableLiveData<String> {
        return signInMessage
    }

    /**
     * 微信返回openid，code微信认证方法
     */
    fun requestWechatAuth(nickName: String, openid: String, province: String, avatarUrl: String, city: String, gender: String, unionid: String) {
        // The result body is ignored, and observers only learn success (true) or failure (false).
        RequestHelper.get(this).requestWechatAuth(nickName, openid, province, avatarUrl, city, gender, unionid, CallbackPair({ result ->
            wechatAuthResult.value = true
        }, {
            wechatAuthResult.value = false
        }))
    }

    /**
     * 发送验证码
     */
    fun requestSendVerifyCode(phone: String) {
        RequestHelper.get(this).requestSendVerifyCode(phone, CallbackPair({ result ->
            sendCodeResult.value = result
        }, {
            sendCodeResult.value = null
        }))
    }

    /**
     * 绑定手机号码
     */
    fun requestBindMobile(phone: String, yzm: String) {
        RequestHelper.get(this).requestBindMobile(phone, yzm, CallbackPair({ result ->
            bindMobileResult.value = true
        }, {
            bindMobileResult.value = false
        }))
    }

    fun getBindMobileResult(): MutableLiveData<Boolean> {
        return bindMobileResult
    }

    fun getAnswerHomeResult(): MutableLiveData<ApiResponse<AnswerHomeBean.Result>> {
        return answerHomeResult
    }

    // 调起微信登录
    fun loginWithWechat(context: Context) {
        // Builds a WeChat SendAuth request that asks for the userinfo scope.
        val req = SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state string carries the withdraw-way event code after a fixed prefix.
        req.state = "wechat_sdk_bind_${EventCodes.POSITION_SELECT_WITHDRAW_WAY}";
        // The SDK handle is built once, on first use, from the given context.
        if (wxApi == null) {
            initWxApi(context);
        }
        wxApi?.sendReq(req)
        // Sets the App-wide pending flag after sendReq; this line runs even if wxApi is still
        // null.
        App.Companion.setWechatAuthPending(true)
    }

    private fun initWxApi(ctx: Context) {
        // The same app id string is used to create the API handle and to register it, so the two
        // must match.
        wxApi = WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID", false)
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * 微信返回openid，code微信认证方法
     */
    fun weChatAfterAuth(code: String) {
        WechatInfoFetcher(object : WechatCallback {
            override fun onWechatInfo(wechatBean: WechatBean) {
                Log.d("微信bean", Gson().toJson(wechatBean))
                // Any sex value other than 2 maps to "男". For example, 0 or 1 gives "男" and 2
                // gives "女".
                requestWechatAuth(wechatBean.nickname, wechatBean.openid, wechatBean.province,
                        wechatBean.headimgurl, wechatBean.city, if (wechatBean.sex != 2) "男" else "女", wechatBean.unionid)
            }

            // Failure is dropped, so wechatAuthResult is not updated and observers wait with no
            // result.
            override fun onWechatFail(error: String) {

            }
        }).fetch(code)
    }

    fun requestGameTaskList(is_new: String) {
        // Same rule as the home page: loading is shown only while no task data is held.
        if (gameTaskListResult.value?.data == null) {
            gameTaskListResult.value = ApiResponse.loading(null)
        }
        RequestHelper.get(this).requestGameTaskList(is_new, CallbackPair({ result ->
            if (result?.taskList?.isNotEmpty() == true) {
                gameTaskListResult.value = ApiResponse.success(result)
            } else {
                gameTaskListResult.value = ApiResponse.empty(result)
            }
        }, {
            // is_new must be a decimal integer string, because toInt throws inside this failure
            // callback otherwise.
            val type = is_new.toInt()
            // Falls back to the local default list in taskMap for that key. For example, "1" with
            // taskMap[1] non-empty posts success with that list. Unlike the home request, this
            // path always overwrites the value.
            if (taskMap[type]?.isNotEmpty() == true) {
                gameTaskListResult.value = ApiResponse.success(GameTaskBean.Result(taskMap[type]))
            } else {
                gameTaskListResult.value = ApiResponse.error(it.errMsg)
            }
        }))
    }

    /**
     * 任务红包提交
     */
    fun requestGameTaskRed(task_id: String) {
        // A null value tells observers that the task reward claim failed.
        RequestHelper.get(this).requestGameTaskRed(task_id, CallbackPair({ result ->
            gameTaskResult.value = result
        }, {
            gameTaskResult.value = null
        }))
    }
}
