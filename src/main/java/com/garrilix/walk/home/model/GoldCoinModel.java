/*
 * Requests the coin through its own HttpClient. The model is its own network callback: it passes
 * the GoldBean and the server message to the GoldCallback, or on failure only the message, so the
 * caller never sees the code.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.HttpClient;

import unnamed.GoldCallback;

/** Collects the header's gold coin: the gold paid (GoldBean). */
public class GoldCoinModel implements HttpClient.NetworkCallback<GoldBean> {
    private final GoldCallback callback;
    private final HttpClient client = new HttpClient();

    public GoldCoinModel(GoldCallback callback) {
        this.callback = callback;
    }

    public void loadGoldCoin() {
        client.requestGoldCoin(this);
    }

    @Override
    public void onSuccess(GoldBean data, int code, String msg) {
        callback.onGoldResult(data, msg);
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        callback.onGoldError(msg);
    }
}
