/*
 * Stand-in for the Alipay SDK (com.alipay.sdk, not served): the authorisation call. No Alipay app
 * or service is reachable here, so every authorisation ends as cancelled by the user
 * (resultStatus 6001), the answer the SDK gives when the user backs out.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** Blocks like the SDK's call (run it off the main thread); answers resultStatus, memo, result. */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
