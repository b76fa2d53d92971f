package com.garrilix.walk.home.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garrilix.walk.home.model.MineModel;
import com.garrilix.walk.home.model.DataModel;
import com.garrilix.walk.home.view.HomeMeView;

import java.util.List;

import unnamed.NetworkClient;
import unnamed.UserManager;
import unnamed.Logger2;
import unnamed.MeViewCallback;

public class MePresenter {


    private Context context;

    private MineModel mineModel;

    private HomeMeView listView;


    /**
     * dataModel is declared below the constructor but assigned here.
     */
    public MePresenter(Context context, MeViewCallback callback, NetworkClient client) {
        this.context = context;
        listView = new HomeMeView(context, this, callback);
        mineModel = new MineModel(this);
        dataModel = new DataModel(client);
    }

    private DataModel dataModel;

    public void onCreate() {

    }

    public void onDestroy() {
        if (listView != null) {
            listView.doNothing();
        }
        if (mineModel != null) {
            mineModel.release();
        }
        if (dataModel != null) {
            dataModel.release();
        }
    }


    public void showError(String message, int code) {
        listView.onLoadFailed(message);
    }


    public void onPause() {
        if (listView != null) {
            listView.openSettings();
        }
    }

    /**
     * Forwards to listView.unregister, then resumes both models.
     */
    public void onResume() {
        if (listView != null) {
            listView.unregister();
        }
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
            return listView.getGamesCenterView();
        }
        return null;
    }


    /**
     * currentPage is only logged. The load always uses "mine" and 2, and nothing happens without a
     * context.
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
     * Requires a non-empty user id.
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
     * Assumes listView and both models are non-null.
     */
    public void saveInstanceState(Bundle outState) {
        listView.initView(outState);
        mineModel.saveState(outState);
        dataModel.saveState(outState);
    }
}
