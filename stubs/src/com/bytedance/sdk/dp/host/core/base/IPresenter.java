/* Stand-in for the content SDK's IPresenter (not served): what a screen tells its presenter. */
package com.bytedance.sdk.dp.host.core.base;

public interface IPresenter<V extends IView> {
    void attachView(V view);

    void detachView();

    void onDestroy();
}
