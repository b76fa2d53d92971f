/*
 * Shows the out-of-lives dialog using a LiveBean handed over before show, and picks the text of
 * tv_free_num from it. A click on get-life, close or lottery dismisses the dialog and is then
 * passed to the ChoiceCallback as 0, 1 or 2.
 */
package com.garrilix.answer.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrilix.answer.R;
import com.garrilix.common.bean.ccy.LiveBean;

import unnamed.ChoiceCallback;

/**
 * 体力不足: no lives left. The choices go to the listener: 0 get a life (free while refills are left,
 * else after a video), 1 close, 2 try the lucky wheel.
 */
public class AddLifeDialogFragment extends DialogFragment {

    private ChoiceCallback listener;
    private LiveBean liveBean;

    public static AddLifeDialogFragment newInstance() {
        return new AddLifeDialogFragment();
    }

    public void setListener(ChoiceCallback listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * The LiveBean must be stored before show because onCreateView reads it; calling show directly
     * leaves it null, and the video text appears.
     */
    public void showWithData(FragmentManager manager, String tag, LiveBean liveBean) {
        this.liveBean = liveBean;
        show(manager, tag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_life, container, false);
        TextView freeTv = view.findViewById(R.id.tv_free_num);
        // Free only if all three conditions hold. For example, free_power_num 3 with
        // free_power_num_admin "1" shows 今日还可免费领取3次. A count of 0, or any admin value other than
        // "1", shows 看视频领取体力.
        boolean free = liveBean != null && liveBean.getFree_power_num() > 0 && "1".equals(liveBean.getFree_power_num_admin());
        freeTv.setText(free ? "今日还可免费领取" + liveBean.getFree_power_num() + "次" : "看视频领取体力");
        view.findViewById(R.id.tv_get_life).setOnClickListener(v -> choose(0));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> choose(1));
        view.findViewById(R.id.tv_lottery).setOnClickListener(v -> choose(2));
        return view;
    }

    /**
     * Dismisses first, then reports the choice; with no listener set, any click only closes the
     * dialog.
     */
    private void choose(int choice) {
        dismiss();
        if (listener != null) listener.onChoice(choice);
    }
}
