/*
 * Holds wallet-screen state in LiveData fields and fills them from backend calls made through
 * ResultCallback. Most request methods post a result on success and a fallback (null, false or an
 * error response) on failure, so observers can tell the two apart. WeChat binding runs in steps:
 * loginWithWechat sends an SDK auth request, fetchWechatUserInfo turns the returned code into
 * profile data, and requestWechatAuth sends that profile to the backend and sets wechatAuthResult.
 * The wxApi handle is created on first login and reused after that.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garrilix.common.app.App
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WechatAuthBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YIDunAuthBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.ResultCallback
import com.garrilix.common.helper.ToastHelper
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfigLoader
import unnamed.CallbackObserver
import unnamed.CallbackPair
import unnamed.UserManager
import unnamed.WechatCallback
import unnamed.WechatInfoFetcher

class UserWalletViewModel : BaseViewModel() {

    /**
     * Holds bm_is_success from the signup reply, or "0" when the reply or that field is null.
     */
    val signupStatus = MutableLiveData<String>()

    /**
     * Once data has arrived, later loads and failures leave the old data in place.
     */
    val withdrawData = MutableLiveData<ApiResponse<AnswerWithdrawBean.Result>>()
    /**
     * Null here means the upload failed, so observers must read null as failure.
     */
    val withdrawResult = MutableLiveData<WithdrawResultBean.Result?>()
    val takeLives = MutableLiveData<TakeLivesBean.Result?>()
    //异盾验证
    val yiDunVerifyError = MutableLiveData<YiDunVerifyErrorBean.Result?>()
    /**
     * Null means the verify call failed.
     */
    val yiDunVerifyResult = MutableLiveData<YiDunVerifyBean.Result?>()

    //微信登录
    private var wxApi: IWXAPI? = null
    //绑定微信
    val wechatAuthResult = MutableLiveData<Boolean>()
    /**
     * True once the backend accepts the phone bind, false on any error.
     */
    val phoneAuthResult = MutableLiveData<Boolean>()

    //=========================上报异盾error==================================
    /**
     * 上报异盾error
     */
    fun reportYiDunVerifyError() {
        // On error the field is set to null, so observers still get an update.
        ResultCallback.from(this).reportYiDunVerifyError(
            CallbackPair<YiDunVerifyErrorBean.Result>({ result ->
                yiDunVerifyError.value = result
            },
                onError = {
                    yiDunVerifyError.value = null
                })
        )
    }

    /**
     * 通知后端绑定微信
     */
    fun requestWechatAuth(
        nickName: String,
        openid: String,
        province: String,
        avatarUrl: String,
        city: String,
        gender: String,
        unionid: String
    ) {
        // The reply body is ignored, and success only sets true. Gender arrives as the text built
        // in fetchWechatUserInfo.
        ResultCallback.from(this).requestWechatAuth(nickName, openid, province, avatarUrl, city, gender, unionid,
            CallbackPair<WechatAuthBean>({ result ->
                wechatAuthResult.value = true
            },
                onError = {
                    wechatAuthResult.value = false
                })
        )
    }
    /**
     * 通知后端绑定手机号
     */
    fun requestYiDunPhoneAuth(token: String, accessToken: String) {
        ResultCallback.from(this).bindPhone(token, accessToken,
            CallbackPair<YIDunAuthBean.Result>({ result ->
                phoneAuthResult.value = true
            },
                onError = {
                    phoneAuthResult.value = false
                })
        )
    }

    /**
     * The app is registered with the SDK before any request is sent through this handle.
     */
    private fun initWxApi(context: Context) {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * 微信登录操作
     */
    fun loginWithWechat(context: Context) {
        val req = SendAuth.Req()
        // snsapi_userinfo asks for profile access, which the later user-info fetch needs.
        req.scope = "snsapi_userinfo"
        // WeChat returns state in its reply, so the wallet position embedded here lets this bind
        // request be told apart from other auth requests.
        req.state = "wechat_sdk_bind_${EventCodes.USER_WALLET_POSITION}"
        // Lazy creation: the context is used only on the first call.
        if (wxApi == null) {
            initWxApi(context)
        }
        wxApi?.sendReq(req)
        //记录
        App.setWechatAuthRequested(true)
    }

    /**
     * 获取微信个人信息
     */
    fun fetchWechatUserInfo(code: String) {
        val fetcher = WechatInfoFetcher(object : WechatCallback {
            override fun onWechatInfo(wechatBean: WechatBean) {
                // Logs the whole profile as JSON.
                Log.d("微信bean","${Gson().toJson(wechatBean)}")
                requestWechatAuth(
                    wechatBean.nickname,
                    wechatBean.openid, wechatBean.province,
                    wechatBean.headimgurl,
                    wechatBean.city,
                    if (wechatBean.sex == 2) "女" else "男",
                    wechatBean.unionid
                )
            }

            override fun onWechatFail(errMsg: String) {
            }
        })
        // The result arrives asynchronously through the callback above, never as a return value.
        fetcher.fetch(code)
    }

    fun requestSignupActivity() {
        CallbackObserver<SignupActivityBean.Result>{
            // A null reply or field counts as "0".
            signupStatus.value = it?.bm_is_success ?:"0"
            val msg = it?.msg
            // Only "0" counts as failure, and any other value counts as success. The server msg is
            // shown when it is not empty, otherwise a default message.
            if ((it?.bm_is_success ?: "0") == "0"){
               ToastHelper.show(if (!TextUtils.isEmpty(msg)) msg else "报名失败")
            }else{
                ToastHelper.show("报名成功")
                // Updates the local config only when appConfig and userData are both non-null.
                AppConfigLoader.appConfig?.userData?.bmCgStatus = 2

            }
        }.let { ResultCallback.from(this).requestSignupActivity(it) }
    }


    /**
     * 获取提现数据
     */
    fun requestWithdrawData() {
        // Loading is posted only before any data exists, so a refresh keeps the cached data on
        // screen.
        if (withdrawData.value?.data == null){
            withdrawData.value = ApiResponse.loading(null)
        }
        ResultCallback.from(this).getWithdrawData(
            CallbackPair<AnswerWithdrawBean.Result>({ result ->
                withdrawData.value = ApiResponse.success(result)
            }, onError = {
                if (withdrawData.value?.data == null) {
                  // An error replaces the state only when nothing has loaded yet, so a failed
                  // refresh keeps the last success.
                  withdrawData.value =   ApiResponse.error(it.errMsg)
                }
            })
        )
    }

    /**
     * 上传提现微信授权code
     */
    fun requestWithdrawResult(prepay: String, withdraw_id: String, pay_type: String) {
        // prepay, withdraw_id and pay_type are passed on unchanged.
        ResultCallback.from(this).uploadWithdrawResult(prepay, withdraw_id, pay_type,
            CallbackPair<WithdrawResultBean.Result>({ result ->
                withdrawResult.value = result
            },
                onError = {
                    withdrawResult.value  = null
                })
        )
    }

    /**
     * 使用复活卡
     */
    fun requestTakeLives() {
        ResultCallback.from(this).requestTakeLives(
            CallbackPair<TakeLivesBean.Result>({ result ->
                takeLives.value = result
            }, onError = {
                takeLives.value = null
            })
        )
    }

    /**
     * 易盾验证
     */
    fun requestYiDunVerify(validate: String, captcha_id: String) {
        // Adds the current uid from UserManager to the validate token and captcha id.
        ResultCallback.from(this).yiDunVerify(
            UserManager.getInstance().getUid(), validate, captcha_id,
            CallbackPair<YiDunVerifyBean.Result>({ result ->
                yiDunVerifyResult.value = result
            }, onError = {
                yiDunVerifyResult.value = null
            })
        )
    }
}
