/* Stand-in for the content SDK's public IDPWidgetFactory (not served): the draw widget the host
   creates (DPSdk.factory()) and the enter listener the draw feed calls back. */
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);

    interface IEnterListener {
        void onEnterResult(int code, String msg);
    }
}
