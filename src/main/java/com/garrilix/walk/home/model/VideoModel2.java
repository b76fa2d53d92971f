/*
 * Loads the video reward data for a page and view and reports it through a DpRewardCallback set by
 * setCallback; release cancels the client and clears the callback.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;

import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.network.HttpClient;

import unnamed.DpRewardCallback;

/** Loads the video page's reward state (videos a round needs, today's rounds taken) for a page. */
public class VideoModel2 implements HttpClient.NetworkCallback<DpRewardData> {
    private DpRewardCallback callback;
    private final HttpClient client = new HttpClient();

    public void setCallback(DpRewardCallback callback) {
        this.callback = callback;
    }

    public void loadData(String userId, String pageName, String viewName) {
        client.requestVideoReward(userId, pageName, viewName, this);
    }

    public void saveState(Bundle state) {
    }

    public void release() {
        client.cancel();
        callback = null;
    }

    @Override
    public void onSuccess(DpRewardData data, int code, String msg) {
        // The null check matters because release may run before the answer comes, and a request
        // made before setCallback is answered to no one.
        if (callback != null) callback.onReward(data, msg);
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        if (callback != null) callback.onError(msg);
    }
}
