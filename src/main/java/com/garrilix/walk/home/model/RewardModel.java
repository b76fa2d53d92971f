package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.network.HttpClient;

import unnamed.LifecycleCallback;

/** The flow reward of an ad placement (FlowRewardBean), answered with flowRewardType(). */
public class RewardModel implements HttpClient.NetworkCallback<FlowRewardBean> {
    private static final int FLOW_REWARD = 304;
    private static final int SIGN_REWARD = 305;

    private final LifecycleCallback callback;
    private final HttpClient client = new HttpClient();

    public RewardModel(LifecycleCallback callback) {
        this.callback = callback;
    }

    public void requestFlowReward(String uid, String adPlacementId) {
        client.requestFlowReward(uid, adPlacementId, this);
    }

    public int flowRewardType() {
        return FLOW_REWARD;
    }

    public int signRewardType() {
        return SIGN_REWARD;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(FlowRewardBean data, int code, String msg) {
        callback.onSuccess(data, FLOW_REWARD);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        callback.onError(msg, FLOW_REWARD);
    }
}
