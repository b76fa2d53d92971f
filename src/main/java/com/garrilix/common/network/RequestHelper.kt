package com.garrilix.common.network

import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Objects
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

    /** The server-signed request that opens Alipay's sign-in. */
    fun requestAlipayAuth(callback: ApiCallbacks.ResultCallback<AlipayAuthBean.Result>) =
        call("alipay/auth", HttpClient.params(), callback)

    /** Binds the Alipay account that signed in (its auth code and ids) to the user. */
    inline fun <reified T> bindAlipay(userId: String, alipayOpenId: String, authCode: String, callback: ApiCallbacks.ResultCallback<T>) =
        call("alipay/bind", HttpClient.params("user_id", userId, "alipay_open_id", alipayOpenId, "auth_code", authCode), callback)

    /** Cancels the account: the server forgets the user. */
    fun clearUser(callback: ApiCallbacks.ResultCallback<Objects>) = call("user/cancel", HttpClient.params(), callback)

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
