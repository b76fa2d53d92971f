/*
 * Reward dialog that shows a gold amount and three buttons. All three buttons close the dialog and
 * then report through LifecycleCallbacks: take maps to onStart, double maps to onDoubleClick, and
 * any other click maps to onStop.
 */
package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.walk.R;

import unnamed.LifecycleCallbacks;

/**
 * The video page's reward: the gold a full ring pays, taken plainly (onStart), doubled with a
 * video (onDoubleClick), or left (onStop). Each button closes the dialog.
 */
public class DpRewardDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private static final String KEY_GOLD = "gold";
    private LifecycleCallbacks callbacks;

    public static DpRewardDialogFragment newInstance() {
        DpRewardDialogFragment fragment = new DpRewardDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setLifecycleCallbacks(LifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Shows the dialog with the gold [gold] on offer. */
    public void show(FragmentManager manager, String tag, String gold) {
        // The amount goes into the arguments Bundle from newInstance. requireArguments throws if
        // the dialog was built without one.
        requireArguments().putString(KEY_GOLD, gold);
        show(manager, tag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dp_reward;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.dp_reward_gold)).setText("+" + requireArguments().getString(KEY_GOLD, "") + "金币");
        view.findViewById(R.id.dp_reward_close).setOnClickListener(this);
        view.findViewById(R.id.dp_reward_get).setOnClickListener(this);
        view.findViewById(R.id.dp_reward_double).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // It dismisses before checking for callbacks, so with no callbacks set, a click only
        // closes the dialog.
        dismissWithState(true);
        if (callbacks == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.dp_reward_get) {
            callbacks.onStart();
        } else if (id == R.id.dp_reward_double) {
            callbacks.onDoubleClick();
        } else {
            callbacks.onStop();
        }
    }
}
