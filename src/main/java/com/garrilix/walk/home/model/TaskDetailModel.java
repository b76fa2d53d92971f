/*
 * Takes a task row, sends its task_id for the gold it pays, and reports to a LifecycleCallback
 * tagged with TYPE; it makes the same gold request as SpeedModel but routes it to a page's shared
 * callback.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.network.HttpClient;

import unnamed.LifecycleCallback;

/** Records that a task row was started and finished: the gold it pays (GoldBean). */
public class TaskDetailModel implements HttpClient.NetworkCallback<GoldBean> {
    private static final int TYPE = 314;

    private final LifecycleCallback callback;
    private final HttpClient client = new HttpClient();

    public TaskDetailModel(LifecycleCallback callback) {
        this.callback = callback;
    }

    /**
     * Only the task id is sent; the row's other fields play no part in the request.
     */
    public void startTask(HomeTask.DataBean.ListBean task) {
        client.requestTaskGold(task.getTask_id(), this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(GoldBean data, int code, String msg) {
        callback.onSuccess(data, TYPE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        callback.onError(msg, TYPE);
    }
}
