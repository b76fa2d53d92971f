package com.garrilix.walk.plays.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrilix.common.bean.walk.CircleLotteryPageData;
import com.garrilix.common.bean.walk.CircleLotteryResultData;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.walk.R;

import java.util.List;

import unnamed.CircleLotteryCallback;
import unnamed.CircleLotteryDelegate;

/**
 * The lottery wheel: eight prize cells around the draw button. A draw lights the cells in turn
 * while the server picks the prize, and stops on the cell of the prize won after at least two
 * rounds. The draws left today are shown above the wheel, the last prize or error below it.
 */
public class CircleLotteryView implements View.OnClickListener {

    private static final int CELL_COUNT = 8;
    private static final int MIN_SPIN_STEPS = 2 * CELL_COUNT;
    private static final long SPIN_STEP_MS = 80L;
    private static final int[] CELL_IDS = {
            R.id.plays_lottery_cell_0, R.id.plays_lottery_cell_1, R.id.plays_lottery_cell_2,
            R.id.plays_lottery_cell_3, R.id.plays_lottery_cell_4, R.id.plays_lottery_cell_5,
            R.id.plays_lottery_cell_6, R.id.plays_lottery_cell_7};

    private final Context mContext;
    private final View mRootView;
    private final CircleLotteryDelegate mDelegate;
    private CircleLotteryCallback mCallback;
    private boolean mIsVisible;

    private final TextView[] mCells = new TextView[CELL_COUNT];
    private final TextView mTimesTv;
    private final TextView mResultTv;

    private List<CircleLotteryPageData.PrizeBean> mPrizes;
    private int mRemainTimes;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mSpinning;
    private int mHighlight = -1;
    private int mSteps;
    private CircleLotteryResultData mResult;

    private final Runnable mSpinStep = new Runnable() {
        @Override
        public void run() {
            if (!mSpinning) {
                return;
            }
            mHighlight = (mHighlight + 1) % CELL_COUNT;
            mSteps++;
            highlight(mHighlight);
            if (mResult != null && mSteps >= MIN_SPIN_STEPS && mHighlight == mResult.getIndex() % CELL_COUNT) {
                finishDraw();
                return;
            }
            mHandler.postDelayed(this, SPIN_STEP_MS);
        }
    };

    public CircleLotteryView(Context context, boolean isVisible, CircleLotteryDelegate delegate, CircleLotteryCallback callback) {
        mContext = context;
        mIsVisible = isVisible;
        mDelegate = delegate;
        mCallback = callback;
        mRootView = LayoutInflater.from(context).inflate(R.layout.plays_circle_lottery_view, null);
        for (int i = 0; i < CELL_COUNT; i++) {
            mCells[i] = mRootView.findViewById(CELL_IDS[i]);
        }
        mTimesTv = mRootView.findViewById(R.id.plays_lottery_times);
        mResultTv = mRootView.findViewById(R.id.plays_lottery_result);
        mRootView.findViewById(R.id.plays_lottery_start).setOnClickListener(this);
        mRootView.findViewById(R.id.plays_page_back).setOnClickListener(this);
    }

    public View getView() {
        return mRootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.plays_page_back) {
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        } else if (v.getId() == R.id.plays_lottery_start) {
            draw();
        }
    }

    /** Starts the lights and asks for a draw; a draw already running, no wheel yet or no draws left do nothing. */
    private void draw() {
        if (mSpinning || mPrizes == null) {
            return;
        }
        if (mRemainTimes <= 0) {
            ToastHelper.show(mContext.getString(R.string.plays_lottery_none));
            return;
        }
        mSpinning = true;
        mResult = null;
        mSteps = 0;
        mResultTv.setText("");
        if (mCallback != null) {
            mCallback.onStart();
        }
        mHandler.post(mSpinStep);
        mDelegate.requestResultData();
    }

    public void showPage(CircleLotteryPageData pageData) {
        mPrizes = pageData.getPrize_list();
        for (int i = 0; i < CELL_COUNT; i++) {
            boolean has = mPrizes != null && i < mPrizes.size();
            mCells[i].setText(has ? mPrizes.get(i).getName() : "");
        }
        showTimes(pageData.getRemain_times());
    }

    /** The prize is known: the lights run on until they reach its cell. */
    public void showResult(CircleLotteryResultData resultInfo) {
        if (!mSpinning) {
            return;
        }
        mResult = resultInfo;
    }

    public void showError(String msg) {
        stopSpin();
        highlight(-1);
        mResultTv.setText(msg);
        if (mCallback != null) {
            mCallback.onError(msg);
        }
    }

    private void finishDraw() {
        CircleLotteryResultData result = mResult;
        stopSpin();
        mResultTv.setText(mContext.getString(R.string.plays_lottery_won, result.getName()));
        showTimes(result.getRemain_times());
        if (mCallback != null) {
            mCallback.onSuccess(result);
        }
    }

    private void showTimes(int remainTimes) {
        mRemainTimes = remainTimes;
        mTimesTv.setText(mContext.getString(R.string.plays_lottery_times, remainTimes));
    }

    private void highlight(int index) {
        for (int i = 0; i < CELL_COUNT; i++) {
            mCells[i].setBackgroundResource(i == index ? R.drawable.plays_cell_on : R.drawable.plays_cell);
        }
    }

    private void stopSpin() {
        mSpinning = false;
        mResult = null;
        mHandler.removeCallbacks(mSpinStep);
    }

    /** Loads the wheel again (the draws left changed on the server). */
    public void refresh() {
        mDelegate.requestPageData();
    }

    /** The first start of a visible page loads the wheel; a running draw goes on. */
    public void start() {
        if (mIsVisible && mPrizes == null) {
            mDelegate.requestPageData();
        }
        resume();
    }

    public void resume() {
        mIsVisible = true;
        if (mSpinning) {
            mHandler.removeCallbacks(mSpinStep);
            mHandler.post(mSpinStep);
        }
    }

    /** The lights stand still while the page is not seen; the draw itself goes on on the server. */
    public void pause() {
        mHandler.removeCallbacks(mSpinStep);
    }

    public void stop() {
        pause();
    }

    public void hide() {
        mIsVisible = false;
        pause();
    }

    /** A page the system re-creates loads its wheel afresh: the draws left may have changed meanwhile. */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mPrizes = null;
        }
    }

    public void release() {
        mCallback = null;
    }

    public void destroy() {
        stopSpin();
        mHandler.removeCallbacksAndMessages(null);
    }
}
