/*
 * Runs the reward flow for one shared presenter, kept in a static instance by getInstance and
 * cleared by onDestroy. onConfirm (or loadGold) asks GoldModel for an offer; the answer is stored
 * in goldData and shown as a dialog. requestReward then submits that offer's task id through
 * RewardModel, and the isRequesting flag keeps only one submission pending at a time. The reward
 * result clears goldData, updates the view, reports the gold to the IntListener and, for status
 * "1", records today's date. onCancel drops the held offer, and the daily-task and video models
 * report to the view or the given callback.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.bean.walk.DpRewardGoldData;
import com.garrilix.common.utils.AdConfigUtils;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.walk.home.model.VideoModel2;
import com.garrilix.walk.home.model.RewardModel;
import com.garrilix.walk.home.view.DpRewardView;
import com.garrilix.walk.utils.NumberUtils;

import unnamed.AppConfigLoader;
import unnamed.ActionCallback;
import unnamed.ResultCallback2;
import unnamed.DailyTaskResultCallback;
import unnamed.MmkvStore;
import unnamed.UserManager;
import unnamed.DpRewardCallback;
import unnamed.IntListener;
import unnamed.UmengUtil;
import unnamed.ResultCallback4;

public class RewardPresenter implements ActionCallback {

    private DailyTaskResultCallback dailyTaskModel;
    private IntListener listener;
    /**
     * Set just before a submit and cleared at the top of both RewardModel callbacks, so a second
     * requestReward while one is pending returns at once.
     */
    private boolean isRequesting;
    /**
     * The offer from GoldModel; requestReward needs it and its task id. It is cleared after a
     * reward result and on onCancel.
     */
    private DpRewardGoldData goldData;
    private RewardModel rewardModel;
    private com.garrilix.walk.home.model.GoldModel goldModel;
    private DpRewardView dpRewardView;
    private Context context;
    private VideoModel2 videoModel;

    private boolean isActivityGone() {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity a2 = (Activity) context;
            return a2.isFinishing() || a2.isDestroyed();
        }
        return false;
    }

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * presenter to another thread.
     */
    private static volatile RewardPresenter instance;

    /**
     * The context is used only when the instance is first created; later calls return the existing
     * presenter and ignore their context until onDestroy resets it.
     */
    public static RewardPresenter getInstance(Context context) {
        if (instance == null) {
            synchronized (RewardPresenter.class) {
                if (instance == null) {
                    instance = new RewardPresenter(context);
                }
            }
        }

        return instance;
    }

    public void setListener(IntListener listener) {
        this.listener = listener;
    }

    public RewardPresenter(Context context) {
        this.context = context;
        dpRewardView = new DpRewardView(context, this);
        dpRewardView.setRewardListener(this);
        rewardModel = new RewardModel(new ResultCallback2<DpRewardData>() {
            @Override
            public void onResult(DpRewardData result, String str) {
                // Cleared before the activity check, so a response that arrives after the screen
                // closes still allows the next submit.
                isRequesting = false;
                if (dpRewardView != null) {
                    if (isActivityGone()) {
                        return;
                    }
                    dismissReward();
                    // Drops the used offer, so another submit needs a fresh gold response first.
                    goldData = null;
                    dpRewardView.onFetchSuccess(result, str);
                    if (listener != null && result != null) {
                        // The gold text is turned into an int by NumberUtils.toInt before the
                        // listener gets it.
                        listener.onValue(NumberUtils.toInt(result.getGold()));
                    }
                    // Only status "1" stores today's date under KEY_DP_REWARD and shows the
                    // completion toast.
                    if ("1".equals(str)) {
                        MmkvStore.INSTANCE.encodeString("KEY_DP_REWARD", AdConfigUtils.getCurrentDate());
                        ToastHelper.show("今天的奖励任务已完成！");
                    }

                }
            }

            @Override
            public void onFailure(String error) {
                isRequesting = false;
                if (dpRewardView != null) {
                    if (isActivityGone()) {
                        return;
                    }
                    dpRewardView.onFetchFail(error);
                }
            }
        });
        goldModel = new com.garrilix.walk.home.model.GoldModel(new ResultCallback2<DpRewardGoldData>() {
            @Override
            public void onResult(DpRewardGoldData result, String str) {
                // Stored before the activity check, so the offer stays available to requestReward
                // even when the dialog cannot be shown.
                goldData = result;
                if (dpRewardView != null) {
                    if (isActivityGone()) {
                        return;
                    }
                    if (goldData != null) {
                        dpRewardView.showRewardDialog(goldData.getGold());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if (dpRewardView != null) {
                    if (isActivityGone()) {
                        return;
                    }
                    // On failure the dialog is shown again with the gold of an offer that is still
                    // held, if there is one.
                    if (goldData != null) {
                        dpRewardView.showRewardDialog(goldData.getGold());
                    }
                }
            }
        });

        dailyTaskModel = new DailyTaskResultCallback(new ResultCallback4<DailyTaskResultBean.Result>() {
            @Override
            public void onSuccess(DailyTaskResultBean.Result result, int c) {
                if (dpRewardView != null) {
                    if (isActivityGone()) {
                        return;
                    }
                    if (result != null) {
                        dpRewardView.checkWithdrawTask(result);
                    }
                }
            }

            @Override
            public void onError(String error, int c) {
            }
        });

        videoModel = new VideoModel2();

    }

    public void loadDailyTask() {
        if (dailyTaskModel != null) {
            dailyTaskModel.fetch();
        }
    }

    /**
     * Only when the red switch is not 1: ends the "shipinpage_view" page tracking that
     * startVideoActivity starts, and hides the view.
     */
    public void startVideo() {
        if (dpRewardView != null
                && AppConfigLoader.appConfig.getRedSwitch() != 1
        ) {
            UmengUtil.getInstance().pageEnd(null, "shipinpage_view");
            dpRewardView.hideView();
        }
    }

    public void dismissReward() {
        if (dpRewardView == null) {
            return;
        }
        dpRewardView.resetState();
    }

    @Override
    public void onConfirm() {
        loadGold();
    }

    /**
     * Returns without submitting when there is no user id, no held offer, an empty task id, or a
     * request already pending; video true sends "2", otherwise "1".
     */
    public void requestReward(boolean video) {
        String userId = UserManager.getInstance().getUserId();

        if (rewardModel != null) {
            if (goldData != null && !TextUtils.isEmpty(userId)) {
                if (TextUtils.isEmpty(goldData.getTaskId())) {
                    return;
                }
                String taskId = goldData.getTaskId();
                if (isRequesting) {
                    return;
                }
                isRequesting = true;
                rewardModel.submit(userId, taskId, video ? "2" : "1");
            }
        }
    }

    public void loadVideoData(String pageName, String viewName) {
        String userId = UserManager.getInstance().getUserId();
        if (videoModel != null && !TextUtils.isEmpty(userId)) {
            videoModel.loadData(userId, pageName, viewName);
        }
    }

    /**
     * No null checks; it relies on the constructor having created the view and all three models.
     */
    public void saveInstanceState(Bundle savedInstanceState) {
        dpRewardView.setupViews(savedInstanceState);
        rewardModel.saveState(savedInstanceState);
        videoModel.saveState(savedInstanceState);
        goldModel.saveState(savedInstanceState);
    }

    public void onResume() {
        if (dpRewardView == null) {
            return;
        }
        dpRewardView.updateProgress();
    }

    @Override
    public void onCancel() {
        goldData = null;
    }

    public void onDestroy() {
        if (dpRewardView != null) {
            dpRewardView.destroy();
        }
        if (rewardModel != null) {
            rewardModel.onDestroy();
        }
        if (videoModel != null) {
            videoModel.release();
        }
        if (goldModel != null) {
            goldModel.onDestroy();
        }
        // Clearing the singleton makes the next getInstance build a new presenter with fresh
        // models and view.
        instance = null;
    }

    public void startVideoActivity(FragmentActivity activity) {
        if (dpRewardView != null
                && AppConfigLoader.appConfig.getRedSwitch() != 1
        ) {
            UmengUtil.getInstance().pageStart(null, "shipinpage_view");
            dpRewardView.showView(activity);
        }
    }

    /**
     * Needs a non-empty user id; the answer arrives in the GoldModel callback, which stores
     * goldData and shows the dialog.
     */
    public void loadGold() {
        String userId = UserManager.getInstance().getUserId();
        if (rewardModel != null) {
            if (!TextUtils.isEmpty(userId)) {
                //加载金币奖励
                goldModel.requestGold(userId);
            }
        }
    }

    public void setVideoCallback(DpRewardCallback callback) {
        if (videoModel != null) {
            videoModel.setCallback(callback);
        }
    }
}
