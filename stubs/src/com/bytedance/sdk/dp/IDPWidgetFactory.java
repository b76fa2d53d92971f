/* Stand-in for the content SDK's public IDPWidgetFactory (not served): only the enter listener the
   draw feed calls back. */
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    interface IEnterListener {
        void onEnterResult(int code, String msg);
    }
}
