package com.garrilix.walk.home.model;

import android.os.Bundle;

import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.network.HttpClient;

import unnamed.LifecycleCallback;
import unnamed.ResultCallback2;

/**
 * Two callers share this model. The video page (RewardPresenter) claims its reward: the task from
 * GoldModel, "1" a plain claim or "2" one made with a video; the answer is the reward paid, a refusal
 * hands on the server's message ("done" once today's rounds are all taken). The walk home
 * (StepPresenter) asks the flow reward of an ad placement (FlowRewardBean), answered with
 * flowRewardType().
 */
public class RewardModel {
    private static final int FLOW_REWARD = 304;
    private static final int SIGN_REWARD = 305;

    private ResultCallback2<DpRewardData> callback;
    private LifecycleCallback flowCallback;
    private final HttpClient client = new HttpClient();

    public RewardModel(ResultCallback2<DpRewardData> callback) {
        this.callback = callback;
    }

    public RewardModel(LifecycleCallback flowCallback) {
        this.flowCallback = flowCallback;
    }

    public void submit(String userId, String taskId, String type) {
        client.submitVideoReward(userId, taskId, type, new HttpClient.NetworkCallback<DpRewardData>() {
            @Override
            public void onSuccess(DpRewardData data, int code, String msg) {
                if (callback != null) callback.onResult(data, msg);
            }

            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                if (callback != null) callback.onFailure(msg);
            }
        });
    }

    public void saveState(Bundle state) {
    }

    public void onDestroy() {
        client.cancel();
        callback = null;
    }

    @SuppressWarnings("unchecked")
    public void requestFlowReward(String uid, String adPlacementId) {
        client.requestFlowReward(uid, adPlacementId, new HttpClient.NetworkCallback<FlowRewardBean>() {
            @Override
            public void onSuccess(FlowRewardBean data, int code, String msg) {
                flowCallback.onSuccess(data, FLOW_REWARD);
            }

            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                flowCallback.onError(msg, FLOW_REWARD);
            }
        });
    }

    public int flowRewardType() {
        return FLOW_REWARD;
    }

    public int signRewardType() {
        return SIGN_REWARD;
    }
}
