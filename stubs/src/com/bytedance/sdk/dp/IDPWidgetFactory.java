/* Stand-in for the content SDK's public IDPWidgetFactory (not served): the draw widget the host
   creates (DPSdk.factory()) and the enter listener the draw feed calls back. The video cards load
   first and hand their element (a host.core.base.BaseElement) to the callback. */
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);

    void createVideoCard(DPWidgetVideoCardParams params, Callback callback);

    void createVideoSingleCard(DPWidgetVideoSingleCardParams params, Callback callback);

    interface Callback {
        void onSuccess(Object element);

        void onError(int code, String msg);
    }

    interface IEnterListener {
        void onEnterResult(int code, String msg);
    }
}
