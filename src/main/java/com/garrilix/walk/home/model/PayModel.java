package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.common.network.HttpClient;

import unnamed.LifecycleCallback;

/**
 * Asks for the payout of a withdraw rule to the account of [payType] in two steps ([prepay] 1 checks,
 * 2 asks): the server records the second under review (WithdrawResult).
 */
public class PayModel implements HttpClient.NetworkCallback<WithdrawResult> {
    private static final int TYPE = 315;

    private final LifecycleCallback callback;
    private final HttpClient client = new HttpClient();

    public PayModel(LifecycleCallback callback) {
        this.callback = callback;
    }

    public void requestPay(String payType, String prepay, String ruleId, String money) {
        client.requestTaskWithdraw(money, payType, prepay, ruleId, this);
    }

    public int requestType() {
        return TYPE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(WithdrawResult data, int code, String msg) {
        callback.onSuccess(data, TYPE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        callback.onError(msg, TYPE);
    }
}
