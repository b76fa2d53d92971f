/* Stand-in for the content SDK's public IDPWidgetFactory (not served): the draw and grid widgets the
   host creates (DPSdk.factory()), the news tabs, the user's own pages, the content
   components (universal data, banner, in-app push), the enter listener the draw feed calls back and
   the callback that hands a loaded component (BaseWidget; the video cards load first) to the host. */
package com.bytedance.sdk.dp;

import com.bytedance.sdk.dp.host.core.base.BaseWidget;

public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createGrid(DPWidgetGridParams params);

    IDPWidget createNewsTabs(DPWidgetNewsParams params);

    IDPWidget createUserProfile(DPWidgetUserProfileParam params);

    void createVideoCard(DPWidgetVideoCardParams params, Callback callback);

    void createVideoSingleCard(DPWidgetVideoSingleCardParams params, Callback callback);

    void loadUniversal(DPWidgetUniversalParams params, Callback callback);

    void loadBanner(DPWidgetBannerParams params, Callback callback);

    void loadInnerPush(DPWidgetInnerPushParams params, Callback callback);

    interface Callback {
        void onSuccess(BaseWidget widget);

        void onError(int code, String msg);
    }

    interface IEnterListener {
        void onEnterResult(int code, String msg);
    }
}
