/*
 * Asks for the home data of the uid held by UserManager and reports to a LifecycleCallback under
 * TYPE; the answer is typed Object, so a caller that casts it must know its shape.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.network.HttpClient;

import unnamed.LifecycleCallback;
import unnamed.UserManager;

/** Reloads the signed-in user's data; the answer tells the page the user is in. */
public class UserLoginModel implements HttpClient.NetworkCallback<Object> {
    private static final int TYPE = 306;

    private final LifecycleCallback callback;
    private final HttpClient client = new HttpClient();

    public UserLoginModel(LifecycleCallback callback) {
        this.callback = callback;
    }

    /**
     * The uid is read at call time, so a request made after a sign-in uses the new user.
     */
    public void request() {
        client.requestHomeData(UserManager.getInstance().getUid(), this);
    }

    public int requestType() {
        return TYPE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object data, int code, String msg) {
        callback.onSuccess(data, TYPE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        callback.onError(msg, TYPE);
    }
}
