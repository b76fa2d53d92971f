/*
 * Sends the user id through its own HttpClient and, as the network callback, hands the
 * DpRewardGoldData and message to the ResultCallback2, or reports only the failure message.
 * onDestroy cancels the client and clears the callback, so any answer that still arrives
 * afterwards is dropped by the null checks.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;

import com.garrilix.common.bean.walk.DpRewardGoldData;
import com.garrilix.common.network.HttpClient;

import unnamed.ResultCallback2;

/** Asks the server what the video page's full ring pays (the gold and the claim's task id). */
public class GoldModel implements HttpClient.NetworkCallback<DpRewardGoldData> {
    /**
     * Not final, because onDestroy sets it to null.
     */
    private ResultCallback2<DpRewardGoldData> callback;
    private final HttpClient client = new HttpClient();

    public GoldModel(ResultCallback2<DpRewardGoldData> callback) {
        this.callback = callback;
    }

    public void requestGold(String userId) {
        client.requestVideoRewardGold(userId, this);
    }

    public void saveState(Bundle state) {
    }

    public void onDestroy() {
        client.cancel();
        callback = null;
    }

    @Override
    public void onSuccess(DpRewardGoldData data, int code, String msg) {
        if (callback != null) callback.onResult(data, msg);
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        if (callback != null) callback.onFailure(msg);
    }
}
