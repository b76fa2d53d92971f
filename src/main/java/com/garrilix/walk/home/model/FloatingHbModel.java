/*
 * Makes one request with no arguments through its own HttpClient. As the network callback, it
 * gives the GoldBean and message to the GoldRewardListener, or on failure only the message through
 * onErrorMessage, dropping the network flag and code.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.HttpClient;

import unnamed.GoldRewardListener;

/** Opens the home's floating red packet: the gold it pays (GoldBean). */
public class FloatingHbModel implements HttpClient.NetworkCallback<GoldBean> {
    private final GoldRewardListener listener;
    private final HttpClient client = new HttpClient();

    public FloatingHbModel(GoldRewardListener listener) {
        this.listener = listener;
    }

    public void request() {
        client.requestFloatingHb(this);
    }

    @Override
    public void onSuccess(GoldBean data, int code, String msg) {
        listener.onGoldResult(data, msg);
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        listener.onErrorMessage(msg);
    }
}
