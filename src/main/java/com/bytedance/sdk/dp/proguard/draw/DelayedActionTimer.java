/*
 * Schedules one of two delayed callbacks on the main thread and lets the wait be paused and
 * resumed. start maps action 1 to message 20 and action 2 to message 21, then posts that message
 * after the delay. handleMessage forwards message 20 to onActionOne and message 21 to onActionTwo.
 * pause pulls the queued message and keeps its code and remaining time in mPendingAction and
 * mDelay. resume posts it again with that remainder.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

/**
 * 延迟定时器
 */
class DelayedActionTimer implements Handler.Callback {

    private final Handler mHandler;
    private TimerCallback mListener;
    /**
     * Zero means pause is holding nothing; otherwise it holds message code 20 or 21 until resume
     * reposts it.
     */
    private int mPendingAction = 0;
    private long mStartTime;
    private long mDelay;

    DelayedActionTimer() {
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 20) {
            mHandler.removeMessages(20);
            if (mListener != null) {
                mListener.onActionOne();
            }
        } else if (msg.what == 21) {
            mHandler.removeMessages(21);
            if (mListener != null) {
                mListener.onActionTwo();
            }
        }
        return true;
    }

    public void reset() {
        mPendingAction = 0;
        mStartTime = 0;
        mDelay = 0;
        mHandler.removeCallbacksAndMessages(null);
    }

    public void resume() {
        mStartTime = SystemClock.uptimeMillis();
        // Clamped so a remainder that has gone negative posts the message at once.
        long delay = mDelay < 0 ? 0 : mDelay;
        if (mPendingAction == 21) {
            mHandler.sendEmptyMessageDelayed(21, delay);
        } else if (mPendingAction == 20) {
            mHandler.sendEmptyMessageDelayed(20, delay);
        }
        mPendingAction = 0;
    }

    public void release() {
        reset();
        mListener = null;
    }

    public boolean isPending() {
        return mPendingAction != 0;
    }

    public void start(TimerCallback listener, int action, int delay) {
        mListener = listener;
        mStartTime = SystemClock.uptimeMillis();
        mDelay = delay;
        // Any action other than 1 or 2 stores the listener and delay but posts nothing.
        if (action == 1) {
            mHandler.sendEmptyMessageDelayed(20, delay);
        } else if (action == 2) {
            mHandler.sendEmptyMessageDelayed(21, delay);
        }
    }

    /**
     * Example: start with 3000 ms, then pause after 1200 ms, leaves mDelay at 1800. resume resets
     * mStartTime, so a second pause 500 ms later leaves 1300. Does nothing if no message is
     * queued.
     */
    public void pause() {
        if (mHandler.hasMessages(20)) {
            mHandler.removeMessages(20);
            mPendingAction = 20;
            long diff = SystemClock.uptimeMillis() - mStartTime;
            mDelay -= diff;
        } else if (mHandler.hasMessages(21)) {
            mHandler.removeMessages(21);
            mPendingAction = 21;
            long diff = SystemClock.uptimeMillis() - mStartTime;
            mDelay -= diff;
        }
    }

    interface TimerCallback {

        void onActionOne();

        void onActionTwo();
    }
}
