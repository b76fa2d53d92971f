/*
 * Asks the client for the withdrawal records of the page type. As its own network callback, it
 * reads the "list" array from the answer and parses the array's last entry into a WithdrawResult
 * with a fresh Gson. Failures pass the message and code to onError.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.common.network.HttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import unnamed.ResultCallback4;

/**
 * The user's withdrawal history of a page type: the newest withdrawal (amount and state) goes to
 * the callback; none, nothing.
 */
public class HistoryModel implements HttpClient.NetworkCallback<JsonObject> {
    private final ResultCallback4<WithdrawResult> callback;
    private final HttpClient client = new HttpClient();

    public HistoryModel(ResultCallback4<WithdrawResult> callback) {
        this.callback = callback;
    }

    public void request(String userId, String pageType) {
        client.requestWithdrawRecords(pageType, this);
    }

    @Override
    public void onSuccess(JsonObject data, int code, String msg) {
        JsonArray list = data == null ? null : data.getAsJsonArray("list");
        if (list != null && list.size() > 0) {
            // With three entries, size() - 1 = 2 picks the third one. The size check above keeps
            // an empty array from reaching index -1.
            callback.onSuccess(new Gson().fromJson(list.get(list.size() - 1), WithdrawResult.class), code);
        }
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        callback.onError(msg, code);
    }
}
