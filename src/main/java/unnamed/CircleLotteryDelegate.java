/*
 * Wraps a CircleLotteryView and feeds it presenter results. The two request methods read the
 * current user id and start a presenter load, and the replies come back through onSuccess or
 * onError. The remaining public methods forward host lifecycle events to the view. onSuccess and
 * refreshView stop once the context is null or its Activity is finishing or destroyed. Teardown
 * goes through release or onDestroy, which reach the view and both presenters.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garrilix.common.bean.walk.CircleLotteryPageData;
import com.garrilix.common.bean.walk.CircleLotteryResultData;
import com.garrilix.walk.plays.view.CircleLotteryView;

/**
 * Ties a CircleLotteryView to two presenters. Both presenters report back through this object's
 * onSuccess and onError.
 */
public class CircleLotteryDelegate implements LifecycleCallback<Object> {
    private CircleLotteryPresenter mResultPresenter;
    private LotteryRequestPresenter mPagePresenter;
    private Context mContext;
    private CircleLotteryView mLotteryView;
    private boolean mIsVisible;

    public CircleLotteryDelegate(Context context, boolean isVisible, CircleLotteryCallback callback) {
        mContext = context;
        mIsVisible = isVisible;
        // The view and both presenters all get this delegate, so every load result from either
        // presenter lands in onSuccess or onError below.
        mLotteryView = new CircleLotteryView(context, isVisible, this, callback);
        mPagePresenter = new LotteryRequestPresenter(this);
        mResultPresenter = new CircleLotteryPresenter(this);
    }

    @Override
    public void onError(String msg, int code) {

        if (mLotteryView == null) {
            return;
        }
        // The error code is not passed on, and unlike onSuccess this does not check whether the
        // context is gone.
        mLotteryView.showError(msg);
    }

    @Override
    public void onSuccess(Object bean, int loadType) {
        if (mLotteryView == null) {
            return;
        }
        if (isContextGone()) {
            return;
        }
        // Chooses by runtime type: result data goes to showResult, page data goes to showPage, and
        // anything else, including null, is dropped; loadType is not read.
        if (bean instanceof CircleLotteryResultData) {
            CircleLotteryResultData resultInfo = (CircleLotteryResultData) bean;
            mLotteryView.showResult(resultInfo);
        } else if (bean instanceof CircleLotteryPageData) {
            CircleLotteryPageData pageData = (CircleLotteryPageData) bean;
            mLotteryView.showPage(pageData);
        }

    }

    /**
     * Does nothing without a context. The draw's result comes back later through onSuccess.
     */
    public void requestResultData() {
        if (mContext == null) {
            return;
        }
        String userId = UserManager.getInstance().getUserId();
        mPagePresenter.requestData(userId);
    }

    public void requestPageData() {
        if (mContext == null) {
            return;
        }
        String userId = UserManager.getInstance().getUserId();
        // The reply arrives in onSuccess, where the bean's type, not which request ran, decides
        // whether showPage or showResult is called.
        mResultPresenter.loadCircleLottery(userId);

    }

    public View getView() {
        if (mLotteryView == null) {
            return null;
        }
        return mLotteryView.getView();
    }

    public void refreshView() {
        if (mLotteryView == null) {
            return;
        }
        if (isContextGone()) {
            return;
        }
        mLotteryView.refresh();
    }

    public void onHide() {
        if (mLotteryView == null) {
            return;
        }
        mLotteryView.hide();
    }

    public void onStart() {
        if (mLotteryView == null) {
            return;
        }
        mLotteryView.start();

    }

    public void onResume() {
        if (mLotteryView == null) {
            return;
        }
        mLotteryView.resume();
    }

    public void onPause() {
        if (mLotteryView == null) {
            return;
        }
        mLotteryView.pause();
    }

    public void onStop() {
        if (mLotteryView == null) {
            return;
        }
        mLotteryView.stop();
    }

    public void release() {
        // Each step is skipped for a null field, and the fields are not cleared afterward.
        if (mLotteryView != null) {
            mLotteryView.release();
        }
        if (mResultPresenter != null) {
            mResultPresenter.onDestroy();
        }
        if (mPagePresenter != null) {
            mPagePresenter.release();
        }

    }


    public void restoreState(Bundle savedInstanceState) {
        // Unlike the other methods this has no null checks; the view restores before the result
        // presenter's onCreate gets the same bundle.
        mLotteryView.restoreState(savedInstanceState);
        mResultPresenter.onCreate(savedInstanceState);
    }

    /**
     * Cancels pending presenter requests rather than releasing the presenters as release does; the
     * view is destroyed first.
     */
    public void onDestroy() {
        if (mLotteryView != null) {
            mLotteryView.destroy();
        }
        if (mResultPresenter != null) {
            mResultPresenter.cancelRequest();
        }
        if (mPagePresenter != null) {
            mPagePresenter.cancel();
        }
    }

    private boolean isContextGone() {
        if (mContext == null) {
            return true;
        }
        // A non-Activity context counts as alive whenever it is non-null.
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()) {
                return true;
            }
        }
        return false;
    }
}
