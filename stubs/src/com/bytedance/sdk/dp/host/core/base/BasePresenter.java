/* Stand-in for the content SDK's BasePresenter (not served): holds the attached view between
   attachView and detachView; onDestroy runs when its screen is destroyed. */
package com.bytedance.sdk.dp.host.core.base;

public class BasePresenter<V extends IView> implements IPresenter<V> {
    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onDestroy() {
    }
}
