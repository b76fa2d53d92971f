/*
 * Reports a task's completion by id and hands the gold result to a GoldCallback.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.HttpClient;

import unnamed.GoldCallback;

/** Completes a task: the gold it pays (GoldBean). */
public class SpeedModel implements HttpClient.NetworkCallback<GoldBean> {
    private final GoldCallback callback;
    private final HttpClient client = new HttpClient();

    public SpeedModel(GoldCallback callback) {
        this.callback = callback;
    }

    public void completeTask(String taskId) {
        client.requestTaskGold(taskId, this);
    }

    @Override
    public void onSuccess(GoldBean data, int code, String msg) {
        callback.onGoldResult(data, msg);
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        // Failure gives the caller only the message; the network flag and code are dropped, so a
        // network fault and a server refusal look alike.
        callback.onGoldError(msg);
    }
}
