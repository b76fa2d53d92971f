package com.garrilix.common.webview

import android.app.Activity
import android.webkit.JavascriptInterface
import com.garrilix.common.ApiConfig
import com.garrilix.common.utils.AppInfoUtils
import unnamed.UserManager

/**
 * What the app's own pages may ask of the app through window.android: close the page, and the
 * app id, the server host, the user id and the version.
 */
open class JsBridge(private val activity: Activity) {

    @JavascriptInterface
    open fun close() {
        activity.runOnUiThread { activity.finish() }
    }

    @JavascriptInterface
    open fun getAppId(): String = activity.packageName

    @JavascriptInterface
    open fun getCurHost(): String = ApiConfig.getBaseUrl()

    @JavascriptInterface
    open fun getUid(): String = UserManager.getInstance().uid ?: ""

    @JavascriptInterface
    open fun getVersion(): String = AppInfoUtils.getVersionName(activity)
}
