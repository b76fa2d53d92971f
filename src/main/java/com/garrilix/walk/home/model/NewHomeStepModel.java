package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.common.bean.walk.NewHomeMainUserInfo;
import com.garrilix.common.network.HttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.LifecycleCallback;

/**
 * The walk home's page: the rows of its list, the header (NewHomeMainUserInfo) first, then the
 * tasks' title and the task rows. The server sends {"user", "title", "tasks"}.
 */
public class NewHomeStepModel implements HttpClient.NetworkCallback<JsonObject> {
    private static final int PAGE_DATA = 301;
    private static final int COUNTDOWN = 302;

    private final LifecycleCallback callback;
    private final HttpClient client = new HttpClient();
    private final Gson gson = new Gson();

    public NewHomeStepModel(LifecycleCallback callback) {
        this.callback = callback;
    }

    public void loadPageData(String uid) {
        client.requestWalkHome(uid, this);
    }

    public int pageDataType() {
        return PAGE_DATA;
    }

    public int countdownType() {
        return COUNTDOWN;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(JsonObject data, int code, String msg) {
        List<Object> rows = new ArrayList<>();
        if (data != null) {
            NewHomeMainUserInfo header = new NewHomeMainUserInfo();
            header.setData(gson.fromJson(data.get("user"), NewHomeMainUserInfo.NewHomeMainUserInfoDataBean.class));
            rows.add(header);
            if (data.has("title")) {
                rows.add(gson.fromJson(data.get("title"), HomeTaskCategoryTitle.class));
            }
            if (data.has("tasks")) {
                for (JsonElement task : data.getAsJsonArray("tasks")) {
                    rows.add(gson.fromJson(task, HomeTask.DataBean.ListBean.class));
                }
            }
        }
        callback.onSuccess(rows, PAGE_DATA);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        callback.onError(msg, PAGE_DATA);
    }
}
