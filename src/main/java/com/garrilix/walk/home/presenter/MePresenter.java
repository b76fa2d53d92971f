/*
 * Presents the "me" page: the constructor builds HomeMeView and MineModel around this presenter
 * and a DataModel around the given HTTP client. showList and showError pass loaded data or a
 * failure message to the view and ignore the code argument. onRefresh reloads through MineModel
 * with the fixed key "mine", while loadMine loads through DataModel only when a user id is
 * present. Lifecycle calls are passed on to the view and the models, and onDestroy unregisters the
 * view and releases both models.
 */
package com.garrilix.walk.home.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garrilix.common.network.HttpClient;
import com.garrilix.walk.home.model.MineModel;
import com.garrilix.walk.home.model.DataModel;
import com.garrilix.walk.home.view.HomeMeView;

import java.util.List;

import unnamed.UserManager;
import unnamed.Logger2;
import unnamed.MeListener;

public class MePresenter {


    private Context context;

    private MineModel mineModel;

    private HomeMeView listView;


    public MePresenter(Context context, MeListener callback, HttpClient client) {
        this.context = context;
        listView = new HomeMeView(context, this, callback);
        mineModel = new MineModel(this);
        dataModel = new DataModel(client);
    }

    /**
     * Declared below the constructor but assigned inside it, so it is set before any other method
     * runs.
     */
    private DataModel dataModel;

    public void onCreate() {

    }

    public void onDestroy() {
        if (listView != null) {
            listView.unregister();
        }
        if (mineModel != null) {
            mineModel.release();
        }
        if (dataModel != null) {
            dataModel.release();
        }
    }


    /**
     * No null check on the view, and the code is dropped; only the message reaches it.
     */
    public void showError(String message, int code) {
        listView.onLoadFailed(message);
    }


    public void onPause() {
        if (listView != null) {
            listView.onPause();
        }
    }

    /** The settings icon was tapped: the settings page opens with the page's other features. */
    public void openSettings() {
        if (listView != null) {
            listView.openSettings();
        }
    }

    /**
     * Resumes both models; the page stays registered for its events until onDestroy.
     */
    public void onResume() {
        if (mineModel != null) {
            mineModel.onResume();
        }
        if (dataModel != null) {
            dataModel.onResume();
        }
    }


    public void showList(List<Object> data, int code) {
        listView.onDataLoaded(data);
    }

    public View getView() {
        if (listView != null) {
            return listView.getRootView();
        }
        return null;
    }


    /**
     * currentPage is only logged; the request always uses the current user id with "mine" and 2.
     */
    public void onRefresh(int currentPage) {
        if (context == null) {
            return;
        }
        Logger2.logError("HomeMePresenter", "onRefresh  currentPage = " + currentPage);
        String userId = UserManager.getInstance().getUserId();
        mineModel.load(userId, "mine", 2);
    }

    public void onStop() {
        if (listView != null) {
            listView.refreshIfWeChatSynced();
        }
    }

    /**
     * Does nothing when there is no logged-in user id or no data model.
     */
    public void loadMine(String mine) {
        String userId = UserManager.getInstance().getUserId();
        if (dataModel != null) {
            if (!TextUtils.isEmpty(userId)) {
                dataModel.load(userId, mine);
            }
        }
    }

    /**
     * Makes the page (once: the page registers for its events here). Assumes listView is non-null.
     */
    public void initView(Bundle savedInstanceState) {
        listView.initView(savedInstanceState);
    }
}
