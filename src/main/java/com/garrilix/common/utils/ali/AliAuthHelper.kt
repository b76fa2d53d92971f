package com.garrilix.common.utils.ali

import android.app.Activity
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.network.RequestHelper
import unnamed.ApiCallbacks
import unnamed.DelayedTaskUtil
import unnamed.UserManager
import kotlin.concurrent.thread

/**
 * Binds the user's Alipay account: runs the Alipay authorisation with the signed request string
 * the server handed out, then hands the auth code it granted to the server; a bound account signs
 * the user in. The SDK blocks, so it runs on a worker thread; onSuccess hears a bound account,
 * onFail anything else, both on the main thread.
 */
object AliAuthHelper {

    @JvmStatic
    fun authorize(activity: Activity, authInfo: String, onSuccess: () -> Unit, onFail: () -> Unit) {
        if (authInfo.isEmpty()) {
            onFail()
            return
        }
        thread(name = "ali-auth") {
            val result = AuthTask(activity).authV2(authInfo, true)
            // result holds the grant as "success=true&result_code=200&auth_code=...&user_id=..."
            val fields = (result["result"] ?: "").split("&").mapNotNull {
                val eq = it.indexOf('=')
                if (eq > 0) it.substring(0, eq) to it.substring(eq + 1) else null
            }.toMap()
            val authCode = fields["auth_code"]
            DelayedTaskUtil.post {
                if (result["resultStatus"] != "9000" || fields["result_code"] != "200" || authCode.isNullOrEmpty()) {
                    onFail()
                    return@post
                }
                RequestHelper.get(null).bindAlipay(fields["user_id"] ?: "", fields["alipay_open_id"] ?: "", authCode,
                    object : ApiCallbacks.ResultCallback<BaseRequestModel> {
                        override fun onSuccess(data: BaseRequestModel, code: Int, message: String?) {
                            UserManager.getInstance().setLoggedIn(true)
                            onSuccess()
                        }
                        override fun onError(isError: Boolean, code: Int, error_msg: String?) = onFail()
                    })
            }
        }
    }
}
