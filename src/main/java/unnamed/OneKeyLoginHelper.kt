/*
 * Wraps the QuickLogin SDK in a lazily created singleton. initAndPrefetch must run first: it
 * initialises the SDK, installs the UI config and prefetches the number, which sets isPrefetchOk
 * on success. onePassLogin then requests a token only if the prefetch succeeded. Each failure path
 * that reaches the callback reports two empty strings, so callers detect failure by emptiness.
 * Cancelling the token request invokes no callback.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.garrilix.common.CommonConfig
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener

/**
 * desc : 一键登录
 */
class OneKeyLoginHelper private constructor() {
    private var quickLogin: QuickLogin? = null
    /**
     * Set only by a successful prefetch and never reset, so a later failed prefetch leaves it
     * true.
     */
    private var isPrefetchOk = false
    private val TAG = OneKeyLoginHelper::class.java.simpleName
    fun onePassLogin(callback: TwoArgCallback<String, String, Unit>) {
        if (isPrefetchOk) {
            // If the prefetch succeeded but there is no SDK instance, this returns without
            // invoking the callback at all.
            if (quickLogin == null) {
                return
            }
            quickLogin!!.onePass(object : QuickLoginTokenListener {
                override fun onGetTokenSuccess(
                    YDToken: String,
                    accessCode: String
                ) {
                    Logger2.logDebug(
                        TAG,
                        "onGetTokenSuccess YDToken==$YDToken,accessCode==$accessCode"
                    )
                    if (quickLogin != null) {
                        quickLogin!!.quitActivity()
                    }
                    Log.d("一键登录成功", "$YDToken  $accessCode")
                    // If either value is empty, the result is reported as a full failure with both
                    // strings empty.
                    if (TextUtils.isEmpty(YDToken) || TextUtils.isEmpty(accessCode)) {
                        callback.invoke("", "")
                    } else {
                        callback.invoke(YDToken, accessCode)
                    }
                }

                override fun onGetTokenError(
                    YDToken: String,
                    msg: String
                ) {
                    Logger2.logDebug(
                        TAG,
                        "onGetTokenError YDToken==$YDToken,msg==$msg"
                    )
                    Log.d("一键登录失败", "$YDToken  $msg")
                    if (quickLogin != null) {
                        quickLogin!!.quitActivity()
                    }
                    callback.invoke("", "")

                }

                override fun onCancelGetToken() {
                    Log.d("一键登录取消", "")
                }
            })
        } else {
            if (quickLogin != null) {
                quickLogin!!.quitActivity()
            }
            // If the prefetch has not finished or has failed, the callback receives empty strings
            // immediately.
            callback.invoke("", "")
        }
    }

    /**
     * 初始化一键登录并预取号
     *
     * @param activity
     */
    fun initAndPrefetch(
        activity: Activity,
        callback: NoArgCallback<Unit>
    ) {
        quickLogin = QuickLogin.getInstance()
        quickLogin?.init(activity, CommonConfig.yiDunBusinessId)
        // The listener for the custom other_btn view closes the SDK activity and then runs
        // callback.
        quickLogin?.setUnifyUiConfig(
            LoginUiConfigProvider.buildUiConfig(
                activity
            ) { context, view ->
                quickLogin?.quitActivity()
                callback.invoke()
            })
        // The prefetch is asynchronous: an onePassLogin call made before this listener fires sees
        // isPrefetchOk as false and fails at once.
        quickLogin?.prefetchMobileNumber(object : QuickLoginPreMobileListener {
            override fun onGetMobileNumberSuccess(
                YDToken: String,
                mobileNumber: String
            ) {
                Logger2.logDebug(TAG, "预取号成功")
                Log.d("一键登录预取号成功", "$YDToken  $mobileNumber")
                isPrefetchOk = true
            }

            override fun onGetMobileNumberError(
                YDToken: String,
                msg: String
            ) {
                Logger2.logDebug(TAG, "预取号失败")
                Log.d("一键登录预取号失败", "$YDToken  $msg")
            }
        })
    }

    companion object {
        private var singleton: OneKeyLoginHelper? = null
            get() {
                if (field == null) {
                    field = OneKeyLoginHelper()
                }
                return field
            }

        /**
         * 单例对象实例
         *
         * @return
         */
        val instance: OneKeyLoginHelper
            @Synchronized get() = singleton!!
    }
}
