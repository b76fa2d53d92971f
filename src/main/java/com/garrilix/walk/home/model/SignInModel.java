/*
 * Requests the day's sign-in for a uid and reports both outcomes to a LifecycleCallback tagged
 * with TYPE, so a page that shares one callback among several models can tell this answer apart.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.network.HttpClient;

import unnamed.LifecycleCallback;

/** Signs the user in for today: the gold of the day (GoldBean), answered with this model's request type. */
public class SignInModel implements HttpClient.NetworkCallback<GoldBean> {
    private static final int TYPE = 310;

    private final LifecycleCallback callback;
    private final HttpClient client = new HttpClient();

    public SignInModel(LifecycleCallback callback) {
        this.callback = callback;
    }

    public void requestSignInfo(String uid) {
        client.requestWalkSignIn(uid, this);
    }

    /**
     * Callers compare this against the tag their callback receives.
     */
    public int requestType() {
        return TYPE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(GoldBean data, int code, String msg) {
        callback.onSuccess(data, TYPE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        // The server's code is dropped; the caller gets only the message and TYPE.
        callback.onError(msg, TYPE);
    }
}
