package com.garrilix.common.utils.ali

import android.app.Activity
import com.alipay.sdk.app.AuthTask
import unnamed.DelayedTaskUtil
import kotlin.concurrent.thread

/**
 * Runs an Alipay authorisation with the signed request string the server handed out. The SDK
 * blocks, so it runs on a worker thread; onSuccess hears a granted authorisation (resultStatus 9000
 * and result code 200), onFail anything else, both on the main thread.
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
            val granted = result["resultStatus"] == "9000" && result["result"]?.contains("result_code=200") == true
            DelayedTaskUtil.post { if (granted) onSuccess() else onFail() }
        }
    }
}
