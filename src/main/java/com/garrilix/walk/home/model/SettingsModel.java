package com.garrilix.walk.home.model;

import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.network.HttpClient;

import unnamed.LifecycleCallback;
import unnamed.ResultCallback4;
import unnamed.UserManager;

/**
 * Hands the YiDun captcha's validate string to the server, which checks it (YiDunVerifyBean:
 * whether it passed), answered with CAPTCHA_TYPE.
 */
public class SettingsModel implements HttpClient.NetworkCallback<YiDunVerifyBean> {
    public final int CAPTCHA_TYPE = 311;

    private final LifecycleCallback callback;
    private ResultCallback4<?> resultCallback;
    private final HttpClient client = new HttpClient();
    private String validate = "";

    public SettingsModel(LifecycleCallback callback) {
        this.callback = callback;
    }

    /** For the withdraw page, which hears only a refused check (its message and code). */
    public SettingsModel(ResultCallback4<?> resultCallback) {
        this.callback = null;
        this.resultCallback = resultCallback;
    }

    public int getRequestType() {
        return CAPTCHA_TYPE;
    }

    /** Sends the last validate string again. */
    public void requestVerify() {
        client.postVerify(UserManager.getInstance().getToken(), "", validate, this);
    }

    public void submitVerify(String validate, String captchaId) {
        this.validate = validate;
        client.postVerify(UserManager.getInstance().getToken(), captchaId, validate, this);
    }

    public void submitValidate(String validate, String captchaId) {
        submitVerify(validate, captchaId);
    }

    public void cancel() {
        client.cancel();
    }

    /** The withdraw page's names for submitVerify and cancel. */
    public void save(String validate, String captchaId) {
        submitVerify(validate, captchaId);
    }

    public void release() {
        cancel();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(YiDunVerifyBean data, int code, String msg) {
        if (callback != null) callback.onSuccess(data, CAPTCHA_TYPE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        if (callback != null) callback.onError(msg, CAPTCHA_TYPE);
        if (resultCallback != null) resultCallback.onError(msg, code);
    }
}
