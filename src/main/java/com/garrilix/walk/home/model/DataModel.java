package com.garrilix.walk.home.model;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.network.HttpClient;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import unnamed.GoldCallback;
import unnamed.MmkvStore;

/**
 * Loads the user's data for a page ([type] names the page asking): the gold the server holds is
 * kept under KEY_USER_GOLD and a GoldUpdateEvent tells the pages that show it. Built with a
 * GoldCallback, it collects a task's reward after its video: the gold paid (GoldBean).
 */
public class DataModel {
    private final HttpClient client;
    private String userId;
    private String type;

    private GoldCallback goldCallback;

    public DataModel(HttpClient client) {
        this.client = client;
    }

    public DataModel(GoldCallback goldCallback) {
        this.client = new HttpClient();
        this.goldCallback = goldCallback;
    }

    public void receiveReward(String uid, String taskReward) {
        client.requestTaskReward(uid, taskReward, new HttpClient.NetworkCallback<GoldBean>() {
            @Override
            public void onSuccess(GoldBean data, int code, String msg) {
                goldCallback.onGoldResult(data, msg);
            }

            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                goldCallback.onGoldError(msg);
            }
        });
    }

    public void load(String userId, String type) {
        this.userId = userId;
        this.type = type;
        client.requestHomeData(userId, new HttpClient.NetworkCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject home, int code, String msg) {
                if (home == null || !home.has("data")) {
                    return;
                }
                JsonObject data = home.getAsJsonObject("data");
                if (data.has("gold")) {
                    MmkvStore.INSTANCE.encodeString("KEY_USER_GOLD", data.get("gold").getAsString());
                    EventBus.getDefault().post(new GoldUpdateEvent());
                }
            }

            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
            }
        });
    }

    /** Loads the data again when the page comes back, if it was loaded before. */
    public void onResume() {
        if (type != null) {
            load(userId, type);
        }
    }

    public void release() {
        client.cancel();
    }
}
