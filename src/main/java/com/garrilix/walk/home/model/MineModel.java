/*
 * Requests the page with the user id, type and version through one HttpClient. It then turns the
 * answer's "list" array into a flat List<Object> in the server's order and calls the presenter's
 * showList, or showError with the failure message and code. load keeps its three arguments so
 * onResume can repeat the same request, and release cancels the client. rows is static and reads
 * no field, so its result depends only on the JSON passed in.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.walk.HomeBannerInfo;
import com.garrilix.common.bean.walk.HomeImageAdTask;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeMeCompany;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.common.bean.walk.HomeMeUserInfo;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.network.HttpClient;
import com.garrilix.walk.home.presenter.MePresenter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the "me" page: the server answers its rows in order, each with a type (user, banner, task,
 * features, divider, company, image, image_ad); the rows become the beans the page's binders show,
 * task and feature lists one row per entry. The list, or the failure, goes to the presenter.
 */
public class MineModel {
    /**
     * One Gson shared by all instances, since the static rows method cannot reach an instance
     * field.
     */
    private static final Gson GSON = new Gson();

    private final MePresenter presenter;
    private final HttpClient client = new HttpClient();
    private String userId;
    /**
     * Stays null until the first load, which is how onResume tells that the page was never loaded.
     */
    private String type;
    private int version;

    public MineModel(MePresenter presenter) {
        this.presenter = presenter;
    }

    public void load(String userId, String type, int version) {
        this.userId = userId;
        this.type = type;
        this.version = version;
        // The version goes out as a string, so 3 is sent as "3".
        client.requestMinePage(userId, type, String.valueOf(version), new HttpClient.NetworkCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data, int code, String msg) {
                // The server's code goes along with the rows. A null answer, or one without
                // "list", still calls showList, with an empty list.
                presenter.showList(rows(data), code);
            }

            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                presenter.showError(msg, code);
            }
        });
    }

    /** Loads the page again when it comes back, if it was loaded before. */
    public void onResume() {
        if (type != null) {
            load(userId, type, version);
        }
    }

    public void release() {
        client.cancel();
    }

    private static List<Object> rows(JsonObject data) {
        List<Object> rows = new ArrayList<>();
        // Returns an empty list rather than null.
        if (data == null || !data.has("list")) {
            return rows;
        }
        for (JsonElement element : data.getAsJsonArray("list")) {
            JsonObject row = element.getAsJsonObject();
            // A row without a type gets "", which matches no case, so it is skipped, as is any
            // type not listed below.
            String type = row.has("type") ? row.get("type").getAsString() : "";
            switch (type) {
                case "user":
                    rows.add(GSON.fromJson(row, HomeMeUserInfo.class));
                    break;
                case "banner":
                    rows.add(GSON.fromJson(row, HomeBannerInfo.class));
                    break;
                case "task":
                    HomeTask task = GSON.fromJson(row, HomeTask.class);
                    if (task.getData() != null && task.getData().getList() != null) {
                        // The entries of a task row are added one by one, so a block of three
                        // tasks becomes three rows. A task row with no data or no list adds
                        // nothing.
                        rows.addAll(task.getData().getList());
                    }
                    break;
                case "features":
                    HomeMeFeatures features = GSON.fromJson(row, HomeMeFeatures.class);
                    if (features.getData() != null && features.getData().getList() != null) {
                        rows.addAll(features.getData().getList());
                    }
                    break;
                case "divider":
                    // A divider has no data to parse, so a new HomeMeDivider is made instead.
                    rows.add(new HomeMeDivider());
                    break;
                case "company":
                    rows.add(GSON.fromJson(row, HomeMeCompany.class));
                    break;
                case "image":
                    rows.add(GSON.fromJson(row, HomeImageTask.class));
                    break;
                case "image_ad":
                    rows.add(GSON.fromJson(row, HomeImageAdTask.class));
                    break;
            }
        }
        return rows;
    }
}
