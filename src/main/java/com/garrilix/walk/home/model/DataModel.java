package com.garrilix.walk.home.model;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.HttpClient;

import unnamed.GoldCallback;

/** Collects a task's reward after its video: the gold paid (GoldBean). */
public class DataModel implements HttpClient.NetworkCallback<GoldBean> {
    private final GoldCallback callback;
    private final HttpClient client = new HttpClient();

    public DataModel(GoldCallback callback) {
        this.callback = callback;
    }

    public void receiveReward(String uid, String taskReward) {
        client.requestTaskReward(uid, taskReward, this);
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
