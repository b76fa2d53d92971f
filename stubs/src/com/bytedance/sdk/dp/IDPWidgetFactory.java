/* Stand-in for the content SDK's public IDPWidgetFactory (not served): the draw and grid widgets the
   host creates (DPSdk.factory()) and the enter listener the draw feed calls back. */
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createGrid(DPWidgetGridParams params);

    interface IEnterListener {
        void onEnterResult(int code, String msg);
    }
}
