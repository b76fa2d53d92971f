package com.garrilix.walk.home.model;

import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.network.HttpClient;

import unnamed.ResultCallback4;

/**
 * Reports a captcha that could not be passed and fetches the server's verdict on the captcha
 * (whether it is used up for today, YiDunVerifyErrorBean).
 */
public class CaptchaModel implements HttpClient.NetworkCallback<YiDunVerifyErrorBean> {
    private final ResultCallback4<Object> callback;
    private final HttpClient client = new HttpClient();

    public CaptchaModel(ResultCallback4<Object> callback) {
        this.callback = callback;
    }

    public void fetch() {
        client.reportCaptchaError(this);
    }

    @Override
    public void onSuccess(YiDunVerifyErrorBean data, int code, String msg) {
        callback.onSuccess(data, code);
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        callback.onError(msg, code);
    }
}
