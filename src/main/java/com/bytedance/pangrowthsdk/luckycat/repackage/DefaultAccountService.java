/*
 * Placeholder account service. Both boolean methods report false, and the callback-based login
 * only logs an error.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.content.Context;
import android.content.Intent;

import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IAccountService;
import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IRedLoginCallback;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;

import java.util.HashMap;
import java.util.Map;

public class DefaultAccountService implements IAccountService {
    private static final String TAG;

    static {
        TAG = "\u179d";
    }

    @Override
    public boolean handleMicroGameActivityLoginResult(int i, int i2, Intent intent) {
        return false;
    }

    @Override
    public boolean login(Context context, PangrowthLoginType loginType, HashMap<String, Object> params) {
        return false;
    }

    @Override
    public void login(Context context, Map<String, String> map, IRedLoginCallback callback) {
        PangrowthLog.errorWithTag(TAG, "IAccountService 默认空实现 startLoginActivity()");
    }
}
