/*
 * Loads the home withdraw info with no arguments and reports to a LifecycleCallback under TYPE;
 * getType lets the page match the callback's tag to this loader.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;
import com.garrilix.common.network.HttpClient;

import unnamed.LifecycleCallback;

/** Loads the withdraw info the red-packet withdrawal runs on (HomeWithdrawMoneyInfo), answered with this loader's type. */
public class WithdrawLoader implements HttpClient.NetworkCallback<HomeWithdrawMoneyInfo> {
    private static final int TYPE = 308;

    private final LifecycleCallback callback;
    private final HttpClient client = new HttpClient();

    public WithdrawLoader(LifecycleCallback callback) {
        this.callback = callback;
    }

    public void load() {
        client.requestHomeWithdrawInfo(this);
    }

    public int getType() {
        return TYPE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(HomeWithdrawMoneyInfo data, int code, String msg) {
        callback.onSuccess(data, TYPE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        // The server's code and network flag are dropped, so the page sees only the message and
        // cannot tell a network fault from a refusal.
        callback.onError(msg, TYPE);
    }
}
