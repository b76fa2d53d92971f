/*
 * Stand-in for NetEase YiDun quick login (com.netease.nis:quicklogin, not served). There is no carrier
 * to ask for the phone number, so the prefetch and the one-pass login both answer failure through
 * their listeners on the main thread, and no login page opens.
 */
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    private static final String NO_CARRIER = "quick login unavailable: no carrier network";
    private static QuickLogin instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String businessId;
    private UnifyUiConfig uiConfig;

    private QuickLogin() {
    }

    public static synchronized QuickLogin getInstance() {
        if (instance == null) instance = new QuickLogin();
        return instance;
    }

    public void init(Context context, String businessId) {
        this.businessId = businessId;
    }

    public void setUnifyUiConfig(UnifyUiConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        if (listener != null) main.post(() -> listener.onGetMobileNumberError("", NO_CARRIER));
    }

    public void onePass(QuickLoginTokenListener listener) {
        if (listener != null) main.post(() -> listener.onGetTokenError("", NO_CARRIER));
    }

    /** Closes the login page; none is ever opened here. */
    public void quitActivity() {
    }
}
