/*
 * Sends the new-user red packet request and relays the answer to a ResultCallback4, passing the
 * server's code unchanged on both success and failure.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.RedPacketBean;
import com.garrilix.common.network.HttpClient;

import unnamed.ResultCallback4;

/** Opens the new user's red packet on the walk home: its id and gold (RedPacketBean). */
public class RedPacketRequest implements HttpClient.NetworkCallback<RedPacketBean> {
    private final ResultCallback4<RedPacketBean> callback;
    private final HttpClient client = new HttpClient();

    public RedPacketRequest(ResultCallback4<RedPacketBean> callback) {
        this.callback = callback;
    }

    public void request(String token) {
        client.requestWalkNewUserRed(this);
    }

    @Override
    public void onSuccess(RedPacketBean data, int code, String msg) {
        // The code reaches the caller as given, so the caller reads the server's own codes rather
        // than a tag chosen here.
        callback.onSuccess(data, code);
    }

    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        callback.onError(msg, code);
    }
}
