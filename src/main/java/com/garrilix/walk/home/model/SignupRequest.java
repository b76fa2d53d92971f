/*
 * Posts the activity signup for the current session and relays the answer to a ResultCallback4
 * with the server's code, so the caller decides what each code means.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.qcjb.SignupActivityBean;
import com.garrilix.common.network.HttpClient;

import unnamed.ResultCallback4;

/** Signs the user up for the limited activity (the idiom challenge): bm_is_success "1" when done. */
public class SignupRequest implements HttpClient.NetworkCallback<SignupActivityBean.Result> {
    private final ResultCallback4<SignupActivityBean.Result> callback;
    private final HttpClient client = new HttpClient();

    public SignupRequest(ResultCallback4<SignupActivityBean.Result> callback) {
        this.callback = callback;
    }

    public void request() {
        client.requestActivitySignup(this);
    }

    @Override
    public void onSuccess(SignupActivityBean.Result data, int code, String msg) {
        // Whether signup took place is read from the result by the caller; this class passes it on
        // as received.
        callback.onSuccess(data, code);
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        callback.onError(msg, code);
    }
}
