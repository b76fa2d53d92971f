/*
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk:alipaysdk-android, not served): there is
 * no Alipay app here to authorise in, so every authorisation answers "cancelled by the user"
 * (resultStatus 6001) with no auth code, unless a test grants it as the user would there.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    /** A test's grant, the result the Alipay app would hand back ("result_code=200&auth_code=..."). */
    public static String grant;

    public AuthTask(Activity activity) {
    }

    /** Runs the authorisation (blocking; call it off the main thread); returns resultStatus, memo, result. */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", grant != null ? "9000" : "6001");
        result.put("memo", grant != null ? "" : "用户取消");
        result.put("result", grant != null ? grant : "");
        return result;
    }
}
