package com.garrilix.walk.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garrilix.ad.msdk.presenter.RewardSinglePresenter;
import com.garrilix.common.bean.RewardVideoParam;

/**
 * The walk home's dialogs: each names its layout and sets up its views in initView. The home
 * queues them and shows the next one from the dismiss callback.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /** The host activity while attached, null after. */
    protected FragmentActivity mActivity;
    /** True between onAttach and onDetach. */
    protected boolean attached;
    protected String logTag = getClass().getSimpleName();
    /** The page name reported with the dialog's close event. */
    protected String pageName;
    /** The close button, once initView has found it. */
    protected View closeView;
    private Runnable dismissCallback;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    /** Runs once each time the dialog is dismissed. */
    public void setDismissCallback(Runnable callback) {
        dismissCallback = callback;
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Plays a reward video for [param] through the host's RewardSinglePresenter; when it has been
     * watched, the event its type names (23000 zero-threshold red packet, 23001 its double, ...)
     * pays out, with the param's position, task and reward id.
     */
    protected void requestRewardVideo(RewardVideoParam param) {
        if (mActivity == null) {
            return;
        }
        RewardSinglePresenter presenter = RewardSinglePresenter.Companion.get(mActivity);
        presenter.setPositionAndTask(param.getPosition(), param.getTaskId(), param.getDid());
        presenter.showRewardVideoByType(param.getType(), mActivity);
    }

    /** Dismisses; with allowStateLoss, also after the host's state was saved. */
    public void dismissWithState(boolean allowStateLoss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
        attached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
        attached = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // before the dialog takes the view as its content, so initView may still ask window features
        initView(view);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissCallback != null) dismissCallback.run();
    }
}
