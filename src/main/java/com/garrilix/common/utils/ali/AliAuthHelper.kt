package com.garrilix.common.utils.ali

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.AuthTask

/**
 * Alipay sign-in through the Alipay SDK. The request (authInfo) is signed by the server; Alipay
 * answers resultStatus 9000 with result_code 200 and an auth code when the user agrees.
 */
object AliAuthHelper {

    /** What Alipay hands back on success: the code the server trades for the account, and its ids. */
    class AuthResult(val authCode: String, val userId: String, val alipayOpenId: String)

    /**
     * Opens Alipay's sign-in for [authInfo]. The SDK call blocks, so it runs off the main thread;
     * the outcome comes back on the main thread: [onSuccess] with the auth code, or [onFailure]
     * with Alipay's memo (cancelled, failed, network error).
     */
    fun authorize(
        activity: Activity,
        authInfo: String,
        onSuccess: (AuthResult) -> Unit,
        onFailure: (String) -> Unit
    ) {
        Thread {
            val answer = AuthTask(activity).authV2(authInfo, true)
            // result is Alipay's "key=value&key=value" string, e.g. result_code=200&auth_code=...
            val fields = (answer["result"] ?: "").split("&")
                .map { it.split("=", limit = 2) }
                .filter { it.size == 2 }
                .associate { it[0] to it[1] }
            val success = answer["resultStatus"] == "9000" && fields["result_code"] == "200"
            Handler(Looper.getMainLooper()).post {
                if (success) {
                    onSuccess(AuthResult(fields["auth_code"] ?: "", fields["user_id"] ?: "", fields["alipay_open_id"] ?: ""))
                } else {
                    onFailure(answer["memo"] ?: "")
                }
            }
        }.start()
    }
}
