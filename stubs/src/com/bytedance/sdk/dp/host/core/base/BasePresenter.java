/* Stand-in for the content SDK's BasePresenter (not served): holds the attached view between
   attachView and detachView. */
package com.bytedance.sdk.dp.host.core.base;

public class BasePresenter<V extends IBaseView> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
