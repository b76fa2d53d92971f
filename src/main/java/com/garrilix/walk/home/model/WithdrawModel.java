package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.common.network.HttpClient;

import unnamed.LifecycleCallback;
import unnamed.ResultCallback4;

/**
 * Applies for a cash withdrawal (WithdrawResult: recorded under review), to the page's callback
 * with requestType, or to a ResultCallback4. The page's callback carries no code: a risk account
 * (11007) and a reached limit (11004) reach it as the answer's risk verdict (2, 1) with the
 * server's message as its tips.
 */
public class WithdrawModel implements HttpClient.NetworkCallback<WithdrawResult> {
    private static final int TYPE = 312;

    private LifecycleCallback callback;
    private ResultCallback4<WithdrawResult> resultCallback;
    private final HttpClient client = new HttpClient();

    public WithdrawModel(LifecycleCallback callback) {
        this.callback = callback;
    }

    public WithdrawModel(ResultCallback4<WithdrawResult> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public int getRequestType() {
        return TYPE;
    }

    /** [payType] 1 WeChat, 2 Alipay. */
    public void withdraw(String uid, String money, String payType) {
        client.requestWithdraw(money, payType, this);
    }

    /** A sign-in day's withdrawal of [money], paid the way [payType] says. */
    public void request(String token, String money, String account, String type, String name, String payType) {
        request(token, money, account, type, name, payType, false);
    }

    /** The same, or with [random] the day's random withdrawal. */
    public void request(String token, String money, String account, String type, String name, String payType, boolean random) {
        client.requestWithdraw(money, payType, random, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(WithdrawResult data, int code, String msg) {
        if (callback != null) callback.onSuccess(data, TYPE);
        if (resultCallback != null) resultCallback.onSuccess(data, code);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        if (callback != null && (code == 11007 || code == 11004)) {
            WithdrawResult verdict = new WithdrawResult();
            verdict.setRisk(code == 11007 ? 2 : 1);
            verdict.setRisk_tips(msg);
            callback.onSuccess(verdict, TYPE);
        } else if (callback != null) callback.onError(msg, TYPE);
        if (resultCallback != null) resultCallback.onError(msg, code);
    }
}
