/*
 * Requests withdrawal records for a page type and passes the answer, typed BaseRequestModel, to a
 * ResultCallback4 along with the server's code.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.BaseRequestModel;
import com.garrilix.common.network.HttpClient;

import unnamed.ResultCallback4;

/** The withdrawals of a page ([pageType]); the caller only learns that the list came. */
public class WithdrawListModel implements HttpClient.NetworkCallback<BaseRequestModel> {
    private final ResultCallback4<BaseRequestModel> callback;
    private final HttpClient client = new HttpClient();

    public WithdrawListModel(ResultCallback4<BaseRequestModel> callback) {
        this.callback = callback;
    }

    public void request(String pageType) {
        client.requestWithdrawRecords(pageType, this);
    }

    @Override
    public void onSuccess(BaseRequestModel data, int code, String msg) {
        // Both paths pass the server's code through, letting the caller branch on it instead of on
        // this class.
        callback.onSuccess(data, code);
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        callback.onError(msg, code);
    }
}
