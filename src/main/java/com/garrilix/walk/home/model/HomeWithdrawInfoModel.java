/*
 * Fetches the withdrawal info, with no arguments, through its own HttpClient. As the network
 * callback, it forwards the HomeWithdrawMoneyInfo or the failure message to the LifecycleCallback,
 * each tagged with TYPE. requestType returns that tag so the receiver can match answers to this
 * model.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;
import com.garrilix.common.network.HttpClient;

import unnamed.LifecycleCallback;

/** What the header's cash withdrawal may take (HomeWithdrawMoneyInfo), answered with this model's request type. */
public class HomeWithdrawInfoModel implements HttpClient.NetworkCallback<HomeWithdrawMoneyInfo> {
    /**
     * The same tag marks success and failure.
     */
    private static final int TYPE = 307;

    private final LifecycleCallback callback;
    private final HttpClient client = new HttpClient();

    public HomeWithdrawInfoModel(LifecycleCallback callback) {
        this.callback = callback;
    }

    public void loadWithdrawInfo() {
        client.requestHomeWithdrawInfo(this);
    }

    public int requestType() {
        return TYPE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(HomeWithdrawMoneyInfo data, int code, String msg) {
        callback.onSuccess(data, TYPE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        callback.onError(msg, TYPE);
    }
}
