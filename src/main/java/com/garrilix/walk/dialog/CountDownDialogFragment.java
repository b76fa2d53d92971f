/*
 * Countdown dialog that shows the seconds left and ticks them down with a CountDownTimer made in
 * initView. showWith stores the seconds and a type before showing. If the timer finishes, the
 * dialog closes and the bound listener receives the full starting seconds with REQUEST_AUTO.
 * Closing early destroys the view, which cancels the timer, so the listener is never called.
 */
package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.walk.R;

import unnamed.DataRequestListener;
import unnamed.Logger2;

/**
 * 浏览倒计时弹窗: a browsing task left too early; shows the seconds still to browse and counts them
 * down. When they run out it closes and reports the seconds counted to the bound listener as an
 * automatic request (type 2).
 */
public class CountDownDialogFragment extends BaseDialogFragment {

    /**
     * This is the request type passed to the listener when the countdown runs out.
     */
    public static final int REQUEST_AUTO = 2;

    private long residueTime;
    private String type;
    private DataRequestListener<Long> listener;
    private CountDownTimer timer;

    public static CountDownDialogFragment newInstance() {
        CountDownDialogFragment fragment = new CountDownDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /** [residueTime] is in seconds. */
    public void showWith(FragmentManager manager, String tag, long residueTime, String type) {
        this.residueTime = residueTime;
        this.type = type;
        Logger2.logDebug(logTag, "type = " + type + " residueTime = " + residueTime);
        show(manager, tag);
    }

    public void bind(DataRequestListener<Long> listener) {
        this.listener = listener;
    }

    public boolean isShowingDialog() {
        return isShowing();
    }

    @Override
    protected void initView(View view) {
        TextView countDownTv = view.findViewById(R.id.countDownTv);
        closeView = view.findViewById(R.id.closeIv);
        closeView.setOnClickListener(v -> dismissWithState(true));
        view.findViewById(R.id.knowBtn).setOnClickListener(v -> dismissWithState(true));
        countDownTv.setText(getString(R.string.walkdlg_count_down, "" + residueTime));
        // The seconds are turned into milliseconds, with one tick each second.
        timer = new CountDownTimer(residueTime * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The count rounds up to whole seconds. For example, 4,200 ms gives
                // (4,200+999)/1000 = 5, and 1,000 ms gives 1.
                countDownTv.setText(getString(R.string.walkdlg_count_down, "" + (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // Clearing the field first means onDestroyView, which the dismiss below triggers,
                // does not cancel a timer that has already finished.
                timer = null;
                countDownTv.setText(R.string.walkdlg_count_down_done);
                dismissWithState(true);
                // This reports the starting seconds, not a count of ticks.
                if (listener != null) listener.onRequest(residueTime, REQUEST_AUTO);
            }
        };
        timer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops onTick from writing to the text view after its view is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_count_down;
    }
}
