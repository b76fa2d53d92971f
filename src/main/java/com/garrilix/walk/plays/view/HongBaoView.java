/*
 * Builds the red packet page and keeps its open button in step with the server's data.
 * HongBaoPresenter drives it: data and errors come back through showData, showError and
 * showMessage, and a tap on the packet asks the presenter to start its open timer. The wait before
 * the next packet is held as an elapsedRealtime deadline. A one-second tick on the main thread
 * redraws the button until that deadline passes. destroy stops the tick and blocks all later
 * updates.
 */
package com.garrilix.walk.plays.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.bean.walk.HongBaoBeanList;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.walk.R;

import java.util.Locale;

import unnamed.HongBaoPresenter;
import unnamed.HongBaoTaskDelegate;
import unnamed.PlayCallback;

/**
 * The red packet page: the cash balance, the packets left today, the packet to open and the ones
 * opened today. A tap opens the packet after a short wait; after each packet the next one waits
 * for the countdown the server gives.
 */
public class HongBaoView implements View.OnClickListener {

    /** Seconds the packet takes to open after the tap. */
    private static final int OPEN_SECONDS = 3;

    private final FragmentActivity mContext;
    private final HongBaoPresenter mPresenter;
    private final PlayCallback mPlayCallback;
    private final View mRootView;
    private final TextView mBalanceTv;
    private final TextView mLeftTv;
    private final TextView mOpenTv;
    private final TextView mTipTv;
    private final LinearLayout mListLayout;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True once the first data has arrived; taps and the resume refresh wait for it.
     */
    private boolean mLoaded;
    /**
     * Set from the tap until data or an open error comes back; it blocks a second open.
     */
    private boolean mOpening;
    /**
     * Once set, replies arriving later change nothing.
     */
    private boolean mDestroyed;
    private int mLeftTimes;
    /** SystemClock.elapsedRealtime() at which the next packet can be opened. */
    private long mNextAt;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            updateButton();
            // The tick posts itself again only while the deadline is ahead; the last run shows the
            // open text and stops.
            if (SystemClock.elapsedRealtime() < mNextAt) {
                mHandler.postDelayed(this, 1000L);
            }
        }
    };

    public HongBaoView(FragmentActivity context, HongBaoPresenter presenter, PlayCallback playCallback) {
        mContext = context;
        mPresenter = presenter;
        mPlayCallback = playCallback;
        mRootView = LayoutInflater.from(context).inflate(R.layout.plays_hong_bao_view, null);
        mBalanceTv = mRootView.findViewById(R.id.plays_hongbao_balance);
        mLeftTv = mRootView.findViewById(R.id.plays_hongbao_left);
        mOpenTv = mRootView.findViewById(R.id.plays_hongbao_open);
        mTipTv = mRootView.findViewById(R.id.plays_hongbao_tip);
        mListLayout = mRootView.findViewById(R.id.plays_hongbao_list);
        mOpenTv.setOnClickListener(this);
        mRootView.findViewById(R.id.plays_page_back).setOnClickListener(this);
    }

    public View getView() {
        return mRootView;
    }

    /** Until today's packets arrive the packet cannot be tapped. */
    public void onCreate(Bundle savedInstanceState) {
        mOpenTv.setEnabled(false);
    }

    /** The countdown is read again: time went on while the page was away. */
    public void onResume() {
        if (mLoaded) {
            // The pending tick is removed first so only one tick chain runs.
            mHandler.removeCallbacks(mTick);
            mTick.run();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.plays_page_back) {
            mPlayCallback.onClose();
        } else if (v.getId() == R.id.plays_hongbao_open) {
            open();
        }
    }

    private void open() {
        if (mOpening || !mLoaded) {
            return;
        }
        if (mLeftTimes <= 0) {
            ToastHelper.show(mContext.getString(R.string.plays_hongbao_none));
            return;
        }
        // Taps during the countdown do nothing; the button already shows the wait.
        if (SystemClock.elapsedRealtime() < mNextAt) {
            return;
        }
        mOpening = true;
        mTipTv.setText("");
        updateButton();
        // The presenter's timer takes OPEN_SECONDS; mOpening stays set until showData or an
        // open-type showError.
        mPresenter.startTimer(OPEN_SECONDS);
    }

    public void showData(HongBaoBeanList list, int type) {
        if (mDestroyed) {
            return;
        }
        mLoaded = true;
        // Any data clears the opening state, whatever its type.
        mOpening = false;
        mOpenTv.setEnabled(true);
        mLeftTimes = list.getLeft_times();
        mBalanceTv.setText(mContext.getString(R.string.plays_hongbao_balance, list.getBalance()));
        mLeftTv.setText(mContext.getString(R.string.plays_hongbao_left, mLeftTimes));
        mListLayout.removeAllViews();
        if (list.getList() != null) {
            for (HongBaoBeanList.HongBaoBean bean : list.getList()) {
                TextView row = new TextView(mContext);
                row.setTextColor(mContext.getResources().getColor(R.color.plays_text_light));
                // Text size is in sp, the padding in pixels.
                row.setTextSize(15);
                row.setPadding(0, 8, 0, 8);
                row.setText(mContext.getString(R.string.plays_hongbao_row, bean.getMoney()) + "    " + bean.getTime());
                mListLayout.addView(row);
            }
        }
        // Only the reply to an open shows the money that packet held.
        if (type == HongBaoTaskDelegate.TYPE_OPEN) {
            mTipTv.setText(mContext.getString(R.string.plays_hongbao_row, list.getMoney()));
        }
        // The countdown is in seconds from now. 65 puts the deadline 65000 ms ahead; 0 makes it
        // now, so the tick runs once and shows the open text.
        mNextAt = SystemClock.elapsedRealtime() + list.getCountdown() * 1000L;
        // Removing the old tick first keeps a single chain; two chains would each post again every
        // second.
        mHandler.removeCallbacks(mTick);
        mTick.run();
    }

    public void showError(int type, String msg) {
        if (mDestroyed) {
            return;
        }
        // Only an open error ends the opening state; other errors just show their message.
        if (type == HongBaoTaskDelegate.TYPE_OPEN) {
            mOpening = false;
            updateButton();
        }
        mTipTv.setText(msg);
    }

    public void showMessage(String content) {
        if (!mDestroyed) {
            ToastHelper.show(content);
        }
    }

    private void updateButton() {
        long wait = mNextAt - SystemClock.elapsedRealtime();
        if (mOpening) {
            mOpenTv.setText(R.string.plays_hongbao_opening);
        } else if (mLeftTimes > 0 && wait > 0) {
            // Seconds round up so the button never shows 00:00 while time is left: 1500 ms left
            // shows 00:02, and 65000 ms shows 01:05.
            long seconds = (wait + 999) / 1000;
            mOpenTv.setText(mContext.getString(R.string.plays_hongbao_wait,
                    String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)));
        } else {
            mOpenTv.setText(R.string.plays_hongbao_open);
        }
    }

    /** A packet still opening when the page goes is given up. */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mDestroyed = true;
        // An open still running is reported to the presenter as a task error.
        if (mOpening) {
            mOpening = false;
            mPresenter.onTaskError();
        }
    }
}
