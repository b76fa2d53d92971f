/*
 * Submits a withdrawal of money by payment type and reports to a LifecycleCallback under
 * RESULT_TYPE, a public instance field that a page reads from this object to recognise the answer.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.common.network.HttpClient;

import unnamed.LifecycleCallback;

/** Applies for the red packet's cash withdrawal (WithdrawResult), answered with RESULT_TYPE. */
public class WithdrawSubmitter implements HttpClient.NetworkCallback<WithdrawResult> {
    public final int RESULT_TYPE = 313;

    private final LifecycleCallback callback;
    private final HttpClient client = new HttpClient();

    public WithdrawSubmitter(LifecycleCallback callback) {
        this.callback = callback;
    }

    /** [type] 1 WeChat, 2 Alipay. */
    public void submit(String userId, String money, String type) {
        client.requestWithdraw(money, type, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(WithdrawResult data, int code, String msg) {
        callback.onSuccess(data, RESULT_TYPE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        // Unlike WithdrawModel, no code is turned into a risk verdict here; every failure reaches
        // the page as an error.
        callback.onError(msg, RESULT_TYPE);
    }
}
