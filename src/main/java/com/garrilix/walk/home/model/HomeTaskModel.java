/*
 * Fetches the task slots for the user id through its own HttpClient. As the network callback, it
 * forwards the list or the failure message to the LifecycleCallback, each tagged with TYPE.
 * requestType returns that tag so the receiver can match answers to this model.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import java.util.List;
import com.garrilix.common.network.HttpClient;

import unnamed.LifecycleCallback;

/** The header's floating task slots (a list of MainHeaderTaskBean), answered with this model's request type. */
public class HomeTaskModel implements HttpClient.NetworkCallback<List<MainHeaderTaskBean>> {
    /**
     * The same tag marks success and failure.
     */
    private static final int TYPE = 303;

    private final LifecycleCallback callback;
    private final HttpClient client = new HttpClient();

    public HomeTaskModel(LifecycleCallback callback) {
        this.callback = callback;
    }

    public void loadTasks(String uid) {
        client.requestHeaderTasks(uid, this);
    }

    public int requestType() {
        return TYPE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(List<MainHeaderTaskBean> data, int code, String msg) {
        callback.onSuccess(data, TYPE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        callback.onError(msg, TYPE);
    }
}
