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

/**
 * 闯关红包: the red packet the levels passed earned. Opening it (after a video when the tip says so)
 * and closing it are reported to the listener; either way the dialog closes.
 */
public class RandomRedPackDialogFragment extends DialogFragment {

    public interface RedPackListener {
        void onOpen();

        void onClose();
    }

    private RedPackListener listener;
    private String title;
    private boolean showAdTip;

    public static RandomRedPackDialogFragment newInstance() {
        return new RandomRedPackDialogFragment();
    }

    public void setListener(RedPackListener listener) {
        this.listener = listener;
    }

    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /** Shows the packet under title; showAdTip says a video comes before it opens. */
    public void showWithTitle(FragmentManager manager, String tag, String title, boolean showAdTip) {
        this.title = title;
        this.showAdTip = showAdTip;
        show(manager, tag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_random_red_pack, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        view.findViewById(R.id.tv_ad_tip).setVisibility(showAdTip ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.iv_open).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onOpen();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClose();
        });
        return view;
    }
}
