/*
 * Posts the eCPM string through its own HttpClient. As its own network callback, it hands the
 * GoldBean and message to the GoldCallback on success, and only the error message on failure; the
 * network flag and code are not passed on.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.HttpClient;

import unnamed.GoldCallback;

/** Opens the zero-threshold red packet after its video, with the video's eCPM: the money paid (GoldBean). */
public class EcpmRewardModel implements HttpClient.NetworkCallback<GoldBean> {
    private final GoldCallback callback;
    private final HttpClient client = new HttpClient();

    public EcpmRewardModel(GoldCallback callback) {
        this.callback = callback;
    }

    public void reportEcpm(String ecpm) {
        client.requestEcpmReward(ecpm, this);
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
