/*
 * Help dialog with no data, where both the close icon and the confirm button simply dismiss it.
 */
package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.view.View;

import com.garrilix.walk.R;

/**
 * 帮助弹窗: how the walk home pays (gold, red packets, withdrawals), opened from the header.
 */
public class HelpDialogFragment extends BaseDialogFragment {

    public static HelpDialogFragment create() {
        HelpDialogFragment fragment = new HelpDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * This is true only while the dialog's window is on screen.
     */
    public boolean isShowingDialog() {
        return isShowing();
    }

    @Override
    protected void initView(View view) {
        closeView = view.findViewById(R.id.closeIv);
        closeView.setOnClickListener(v -> dismissWithState(true));
        view.findViewById(R.id.knowBtn).setOnClickListener(v -> dismissWithState(true));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_help;
    }
}
