/*
 * Account service wrapper that forwards only the callback-based login to the wrapped service, if
 * one was given. The other two methods return false without consulting it.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.content.Context;
import android.content.Intent;

import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IAccountService;
import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IRedLoginCallback;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;

import java.util.HashMap;
import java.util.Map;

public class LoginServiceProxy implements IAccountService {
    private final IAccountService mRedLoginService;

    public LoginServiceProxy(IAccountService accountService) {
        this.mRedLoginService = accountService;
    }

    @Override
    public boolean login(Context context, PangrowthLoginType loginType, HashMap<String, Object> params) {
        return false;
    }

    @Override
    public void login(Context context, Map<String, String> map, IRedLoginCallback callback) {
        // Logs whether the context is null, not the context itself.
        PangrowthLog.logWithTag("LoginServiceProxy", "login::mContext:" + (context == null));
        IAccountService accountService = this.mRedLoginService;
        // With no wrapped service the call is dropped and the callback is never invoked.
        if (accountService != null) {
            accountService.login(context, map, callback);
        }
    }

    @Override
    public boolean handleMicroGameActivityLoginResult(int i, int i2, Intent intent) {
        return false;
    }
}
