package com.garrilix.answer.mvvm.ui.dialog.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.garrilix.ad.msdk.presenter.RewardSinglePresenter;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.bean.qcjb.BottomADParam;

/**
 * Centred popup shown over an activity, with an optional ad slot at its bottom.
 */
public class BaseCenterPopup extends BaseCenterPopupView {
    public BaseCenterPopup(Activity activity) {
        super(activity);
    }

    /**
     * Fills the popup's bottom ad slot. The project carries no native (feed) ad loader, so the slot
     * is hidden, as after a failed load; a param that turns the ad off hides it as well.
     */
    protected void showBottomAd(ViewGroup container, BottomADParam param) {
        if (container == null) return;
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    /**
     * Plays a reward video for [param] through the host's RewardSinglePresenter; once watched, the
     * event its type names pays out with the param's position (5000: a ContinueEvent).
     */
    protected void showRewardVideo(RewardVideoParam param) {
        Activity activity = (Activity) getContext();
        RewardSinglePresenter presenter = RewardSinglePresenter.Companion.get(activity);
        presenter.setPositionAndTask(param.getPosition(), param.getTaskId(), param.getDid());
        presenter.showRewardVideoByType(param.getType(), activity);
    }
}
