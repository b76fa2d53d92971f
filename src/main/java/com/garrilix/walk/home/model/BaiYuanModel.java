/*
 * Fetches the list for the user id through its own HttpClient and, as its own network callback,
 * forwards the BaiYuanListBean or the failure message to the LifecycleCallback given at
 * construction. Both answers carry TYPE, and requestType returns that same tag so the receiver can
 * match an answer to this model.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.BaiYuanListBean;
import com.garrilix.common.network.HttpClient;

import unnamed.LifecycleCallback;

/** The hundred-yuan activity's list (BaiYuanListBean), answered with this model's request type. */
public class BaiYuanModel implements HttpClient.NetworkCallback<BaiYuanListBean> {
    /**
     * The one tag this model sends, whether the request succeeds or fails.
     */
    private static final int TYPE = 309;

    private final LifecycleCallback callback;
    private final HttpClient client = new HttpClient();

    public BaiYuanModel(LifecycleCallback callback) {
        this.callback = callback;
    }

    public void loadList(String uid) {
        client.requestBaiYuanList(uid, this);
    }

    public int requestType() {
        return TYPE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(BaiYuanListBean data, int code, String msg) {
        callback.onSuccess(data, TYPE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        callback.onError(msg, TYPE);
    }
}
