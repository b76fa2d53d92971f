package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.UserInfo;
import com.garrilix.common.network.HttpClient;

import unnamed.ResultCallback4;

/**
 * The withdraw page's balance: what the user may withdraw, the way (txType), the accounts bound and
 * the checks asked for (UserInfo), answered with this model's type.
 */
public class BalanceModel implements HttpClient.NetworkCallback<UserInfo> {
    public static final int TYPE = 111;

    private final ResultCallback4<Object> callback;
    private final HttpClient client = new HttpClient();

    public BalanceModel(ResultCallback4<Object> callback) {
        this.callback = callback;
    }

    /** [random]: the day's random withdrawal in place of the cash. */
    public void requestBalance(String userId, boolean random) {
        client.requestHomeWithdrawInfo(random, this);
    }

    @Override
    public void onSuccess(UserInfo data, int code, String msg) {
        callback.onSuccess(data, TYPE);
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        callback.onError(msg, code);
    }
}
