package com.garrilix.walk.home.model;

import android.os.Bundle;

import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.network.HttpClient;

import unnamed.ResultCallback2;

/**
 * Claims the video page's reward: the task from GoldModel, "1" a plain claim or "2" one made with
 * a video. The answer is the reward paid; a refusal hands on the server's message ("done" once
 * today's rounds are all taken).
 */
public class RewardModel implements HttpClient.NetworkCallback<DpRewardData> {
    private ResultCallback2<DpRewardData> callback;
    private final HttpClient client = new HttpClient();

    public RewardModel(ResultCallback2<DpRewardData> callback) {
        this.callback = callback;
    }

    public void submit(String userId, String taskId, String type) {
        client.submitVideoReward(userId, taskId, type, this);
    }

    public void saveState(Bundle state) {
    }

    public void onDestroy() {
        client.cancel();
        callback = null;
    }

    @Override
    public void onSuccess(DpRewardData data, int code, String msg) {
        if (callback != null) callback.onResult(data, msg);
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        if (callback != null) callback.onFailure(msg);
    }
}
