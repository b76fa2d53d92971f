/* Stand-in for the content SDK's BasePresenter (not served): holds the attached view between
   attachView and detachView; onDestroy runs when its screen is destroyed. */
package com.bytedance.sdk.dp.host.core.base;

public class BasePresenter<V extends IBaseView> implements IPresenter {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    @Override
    public void onDestroy() {
    }
}
