/*
 * Requests the walk home for the user id through its own HttpClient. As the network callback, it
 * builds a flat List<Object>: first a header made from the answer's "user" object, then each
 * "list" row through addRow, in the server's order. The list goes to the LifecycleCallback tagged
 * PAGE_DATA, and a failure's message carries the same tag. pageDataType and countdownType return
 * the two tags so the receiver can compare against them.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.ATMTaskInfo;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeLotteryTask;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeSingleImageTask;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.common.bean.walk.HomeToolImageTask;
import com.garrilix.common.bean.walk.NewHomeDoubleTask;
import com.garrilix.common.bean.walk.NewHomeMainUserInfo;
import com.garrilix.common.bean.walk.NewHomeSingleTask;
import com.garrilix.common.bean.walk.VideoTaskInfo;
import com.garrilix.common.network.HttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.LifecycleCallback;

/**
 * The walk home's page: the rows of its list, the header (NewHomeMainUserInfo) first, then the
 * rows the server sends in order under "list", each with a type (title, task, double, tool,
 * lottery, atm, image, single, new_single, video, divider), the tasks one row per entry.
 */
public class NewHomeStepModel implements HttpClient.NetworkCallback<JsonObject> {
    /**
     * The tag on every answer this class sends, success or failure.
     */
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
        // Null data still reaches the callback, as an empty list with no header.
        List<Object> rows = new ArrayList<>();
        if (data != null) {
            // The header is built by hand and given the parsed "user" object, so it is the first
            // row whenever data is present. If "user" is missing, Gson parses null and the
            // header's data stays null.
            NewHomeMainUserInfo header = new NewHomeMainUserInfo();
            header.setData(gson.fromJson(data.get("user"), NewHomeMainUserInfo.NewHomeMainUserInfoDataBean.class));
            rows.add(header);
            // Without "list", the page holds only the header row.
            if (data.has("list")) {
                for (JsonElement element : data.getAsJsonArray("list")) {
                    addRow(rows, element.getAsJsonObject());
                }
            }
        }
        callback.onSuccess(rows, PAGE_DATA);
    }

    /** One row of the page, told apart by its type. */
    private void addRow(List<Object> rows, JsonObject row) {
        // A row with no type gets "", which matches no case, so the row is dropped, as is any
        // unknown type.
        String type = row.has("type") ? row.get("type").getAsString() : "";
        switch (type) {
            case "title":
                rows.add(gson.fromJson(row, HomeTaskCategoryTitle.class));
                break;
            case "task":
                HomeTask task = gson.fromJson(row, HomeTask.class);
                if (task.getData() != null && task.getData().getList() != null) {
                    // Each entry of a task block becomes its own row, so a block of four tasks
                    // adds four rows. A block with no data or no list adds nothing.
                    rows.addAll(task.getData().getList());
                }
                break;
            case "double":
                rows.add(gson.fromJson(row, NewHomeDoubleTask.class));
                break;
            case "tool":
                rows.add(gson.fromJson(row, HomeToolImageTask.class));
                break;
            case "lottery":
                rows.add(gson.fromJson(row, HomeLotteryTask.class));
                break;
            case "atm":
                rows.add(gson.fromJson(row, ATMTaskInfo.class));
                break;
            case "image":
                rows.add(gson.fromJson(row, HomeImageTask.class));
                break;
            case "single":
                rows.add(gson.fromJson(row, HomeSingleImageTask.class));
                break;
            case "new_single":
                rows.add(gson.fromJson(row, NewHomeSingleTask.class));
                break;
            case "video":
                rows.add(gson.fromJson(row, VideoTaskInfo.class));
                break;
            case "divider":
                // A new divider is made, since the row carries no data to parse.
                rows.add(new HomeMeDivider());
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailure(boolean isNetworkError, int code, String msg) {
        // The network flag and code are dropped; only the message and PAGE_DATA reach the
        // callback.
        callback.onError(msg, PAGE_DATA);
    }
}
