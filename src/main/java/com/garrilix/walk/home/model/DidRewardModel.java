/*
 * Sends the user id and the reward's id through its own HttpClient. As its own network callback,
 * it passes the GoldBean and the server's message to the GoldCallback on success. On failure it
 * passes only the message, so the network flag and code are dropped.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.HttpClient;

import unnamed.GoldCallback;

/** Doubles a reward after its video, by the reward's id: the gold or money added (GoldBean). */
public class DidRewardModel implements HttpClient.NetworkCallback<GoldBean> {
    private final GoldCallback callback;
    private final HttpClient client = new HttpClient();

    public DidRewardModel(GoldCallback callback) {
        this.callback = callback;
    }

    public void requestReward(String uid, String did) {
        client.requestDidReward(uid, did, this);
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
