/*
 * Sends the task id through its own HttpClient and, as the network callback, passes the
 * RewardVideoBean or the failure message to the ModelCallback. Both are tagged with TYPE so the
 * receiver can tell this model's answers from those of other models.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.RewardVideoBean;
import com.garrilix.common.network.HttpClient;

import unnamed.ModelCallback;

/** Reports a home task's reward video as watched: the task's gold is paid (RewardVideoBean). */
public class HomeRewardVideoModel implements HttpClient.NetworkCallback<RewardVideoBean> {
    /**
     * Sent as the tag on success and on failure alike.
     */
    private static final int TYPE = 316;

    private final ModelCallback<RewardVideoBean> callback;
    private final HttpClient client = new HttpClient();

    public HomeRewardVideoModel(ModelCallback<RewardVideoBean> callback) {
        this.callback = callback;
    }

    public void requestReward(String userId, String taskId) {
        client.requestTaskGold(taskId, this);
    }

    @Override
    public void onSuccess(RewardVideoBean data, int code, String msg) {
        callback.onLoadDataSuccess(data, TYPE);
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        callback.onLoadDataFail(msg, TYPE);
    }
}
