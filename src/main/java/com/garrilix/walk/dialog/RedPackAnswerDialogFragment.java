package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.view.View;

import com.garrilix.walk.R;

/**
 * 答题红包弹窗: shown when a task has been recorded done; its button asks the host to play the
 * red packet's reward video.
 */
public class RedPackAnswerDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private OnAnswerListener listener;

    public static RedPackAnswerDialogFragment create() {
        RedPackAnswerDialogFragment fragment = new RedPackAnswerDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public boolean isShowingRedPack() {
        return isShowing();
    }

    /** Read at click time, so a listener set after show still hears the click. */
    public void setListener(OnAnswerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView(View view) {
        closeView = view.findViewById(R.id.closeIv);
        closeView.setOnClickListener(this);
        view.findViewById(R.id.confirmBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismissWithState(true);
        if (listener == null) return;
        if (v.getId() == R.id.confirmBtn) {
            listener.onConfirm();
        } else {
            listener.onClose();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_red_pack_answer;
    }

    public interface OnAnswerListener {
        void onConfirm();

        void onClose();
    }
}
