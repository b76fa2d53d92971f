/*
 * Presents the home step page: the constructor builds the view and the models, handing this
 * presenter to the view and to the flow, sign, header and reward-list models, while the data and
 * speed models get only the network client. Results that arrive through the LifecycleCallback
 * methods go to the view: list data is shown, and 300 ms after each success the sign-in state is
 * loaded, while errors go to the view's onLoadError. The other public methods either start a model
 * request for the current user or pass a result to the view, skipping the view when it is null.
 * The static lastUserId is shared by every instance and is updated on each page load. onDestroy
 * and release each shut down the view and the flow, sign and reward-list models.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.walk.home.model.SpeedModel;
import com.garrilix.walk.home.model.HeaderModel;
import com.garrilix.walk.home.model.SignModel;
import com.garrilix.walk.home.model.TrackingModel;
import com.garrilix.walk.home.model.FlowModel;
import com.garrilix.walk.home.model.RewardListModel;
import com.garrilix.walk.home.model.DataModel;
import com.garrilix.walk.home.model.CaptchaModel;
import com.garrilix.walk.home.view.HomeStepView;

import java.util.List;

import unnamed.LifecycleCallback;
import unnamed.NetworkClient;
import unnamed.CountdownListener;
import unnamed.DelayedTaskUtil;
import unnamed.MmkvStore;
import unnamed.UserManager;
import unnamed.NamedRunnable;
import unnamed.ResultCallback4;
import unnamed.Logger2;
import unnamed.StepViewCallback;

public class HomePresenter implements LifecycleCallback<Object> {
    private Activity activity;
    private HomeStepView homeView;
    private DataModel dataModel;
    private FlowModel flowModel;
    private SignModel signModel;
    private HeaderModel headerModel;
    private RewardListModel rewardListModel;
    /**
     * Set only through setCountdownListener; until then startCountdown does nothing.
     */
    private CountdownListener countdownListener;
    private SpeedModel speedModel;
    /**
     * Static, so all instances share it; it starts empty and loadPageData overwrites it with the
     * current user id on each call.
     */
    public static String lastUserId = "";
    private CaptchaModel captchaModel;

    public HomePresenter(Activity context, StepViewCallback callback, NetworkClient client) {
        activity = context;
        homeView = new HomeStepView(activity, this, callback);
        flowModel = new FlowModel(this);
        signModel = new SignModel(this);
        headerModel = new HeaderModel(this);
        rewardListModel = new RewardListModel(this);
        dataModel = new DataModel(client);
        new TrackingModel();
        speedModel = new SpeedModel(client);
    }

    /**
     * True when there is no activity or it is finishing or destroyed; the callbacks check this so
     * that a late response does not touch a closed screen.
     */
    private boolean isActivityGone() {
        if (activity == null) {
            return true;
        }
        if (activity instanceof Activity) {
            Activity a2 = activity;
            return a2.isFinishing() || a2.isDestroyed();
        }
        return false;
    }

    public void onStart() {
        if (homeView != null) {
            homeView.onStop();
        }
    }

    /**
     * The index is sent as text, so sportIndex 2 becomes "2", together with the current user id.
     */
    public void loadSignState(int sportIndex) {
        if (headerModel != null) {
            String userId = UserManager.getInstance().getUserId();
            headerModel.load(userId, sportIndex + "");
        }
    }

    public void onPause() {
        if (homeView != null) {
            homeView.onPause();
        }
    }

    /**
     * type is not read; any non-null view with a live activity goes through the steps below.
     */
    @Override
    public void onSuccess(Object data, int type) {
        if (homeView != null) {
            if (isActivityGone()) {
                return;
            }
            // 处理服务器数据
            if (data instanceof List) {
                homeView.showHomeData((List) data);
            }
            // Posted on every success, 300 ms later; loadSignIn checks activity and signModel
            // again when it runs, so a presenter cleared in the meantime does no request.
            DelayedTaskUtil.postDelayed(new NamedRunnable() {
                @Override
                public void run() {
                    loadSignIn();
                }
            }, 300L);

        }
    }

    @Override
    public void onError(String error, int type) {
        if (homeView != null) {
            if (isActivityGone()) {
                return;
            }// 显示错误信息
            homeView.onLoadError(error);
        }
    }

    /**
     * The CaptchaModel is built on the first call and reused afterwards, so every call after the
     * first starts a new fetch on the same model and callback.
     */
    public void loadTasks() {
        if (captchaModel == null) {
            captchaModel = new CaptchaModel(new ResultCallback4<Object>() {
                                                @Override
                                                public void onSuccess(Object result, int requestType) {
                                                    // A successful fetch makes the view request the user
                                                    // info again; a failure only shows the error text as
                                                    // a toast.
                                                    if (homeView != null) {
                                                        homeView.requestUserInfo();
                                                    }
                                                }

                                                @Override
                                                public void onError(String error, int code) {
                                                    ToastHelper.show(error);
                                                }

                                            }
            );
        }
        captchaModel.fetch();
    }

    /**
     * Needs both the activity and the flow model; without them nothing is logged or loaded.
     */
    public void loadPageData(int sportIndex) {
        if (activity == null || flowModel == null) {
            return;
        }
        Logger2.logDebug("HomeNetSpeedPresenter", "---loadPageData----- requestType = " + sportIndex);
        // Stored in the static field before the request, so other code reading lastUserId sees the
        // user of the latest page load.
        lastUserId = UserManager.getInstance().getUserId();
        flowModel.load(lastUserId, sportIndex);
    }


    public void showHeaderTasks(List<MainHeaderTaskBean> data, String sportIndex) {
        if (homeView == null) {
            return;
        }
        homeView.updateHeaderTasks(data);
    }

    /**
     * Hands the reward to the view, then resets the stored flow gold to 0.0 and the flow count to
     * 0; the reset runs even when there is no view.
     */
    public void showFlowReward(FlowRewardBean resultBean) {
        if (homeView != null) {
            homeView.onFlowReward(resultBean);
        }
        MmkvStore.INSTANCE.encodeDouble("KEY_FLOW_REWARD_GOLD", 0.0);
        MmkvStore.INSTANCE.encodeLong("KEY_FLOW_COUNT", 0L);
    }

    public void loadSpeed(String userId) {
        if (speedModel != null) {
            speedModel.load(userId);
        }
    }

    public void startCountdown(int sportCountdownSeconds, int sportIndex) {
        if (countdownListener != null) {
            // Seconds become milliseconds as a long, so 30 gives 30000; the long literal keeps
            // large values from overflowing int.
            countdownListener.start(sportCountdownSeconds * 1000L, sportIndex);
        }
    }

    public View getView() {
        if (homeView != null) {
            return homeView.getRootView();
        }
        return null;
    }

    /**
     * An empty user id means no request is made, so nothing comes back to the callbacks.
     */
    public void loadHeader(String type) {
        String userId = UserManager.getInstance().getUserId();
        if (dataModel != null) {
            if (!TextUtils.isEmpty(userId)) {
                dataModel.load(userId, type);
            }
        }
    }

    public void stopSpeed() {
        if (speedModel != null) {
            speedModel.stop();
        }
    }

    public HomeStepView getHomeView() {
        if (homeView != null) {
            return homeView;
        }
        return null;
    }

    /**
     * Has no null checks; it relies on the constructor having set the view and both models, and
     * passes the same bundle to each in turn.
     */
    public void saveInstanceState(Bundle savedInstanceState) {
        homeView.onCreate(savedInstanceState);
        flowModel.saveState(savedInstanceState);
        signModel.saveState(savedInstanceState);
    }

    /**
     * Uses the user id current at call time, which may differ from lastUserId.
     */
    public void loadSignIn() {
        if (activity == null || signModel == null) {
            return;
        }
        String userId = UserManager.getInstance().getUserId();
        signModel.load(userId);
    }

    public void onResume() {
        if (homeView != null) {
            homeView.onHide();
        }
    }

    public void onStop() {
        if (homeView != null) {
            homeView.onStart();
        }
    }

    /**
     * Calls release on the flow, sign and reward-list models; release below calls their onDestroy
     * instead, so callers choose which teardown they want.
     */
    public void onDestroy() {
        if (homeView != null) {
            homeView.onResume();
        }
        if (flowModel != null) {
            flowModel.release();
        }
        if (signModel != null) {
            signModel.release();
        }
        if (rewardListModel != null) {
            rewardListModel.release();
        }
    }


    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    public void showSignReward(SignRewardBean bean) {
        if (homeView != null) {
            homeView.onSignReward(bean);
        }
    }

    public void stopFloatingWidget() {
        if (homeView != null) {
            homeView.stopFloatingWidget();
        }
    }

    public void release() {
        if (homeView != null) {
            homeView.release();
        }
        if (flowModel != null) {
            flowModel.onDestroy();
        }
        if (signModel != null) {
            signModel.onDestroy();
        }
        if (rewardListModel != null) {
            rewardListModel.onDestroy();
        }
    }

    public void onDetach() {
        if (homeView != null) {
            homeView.reloadIfFailed();
        }
    }

    public void onProgress(int progress, int type) {

    }
}
