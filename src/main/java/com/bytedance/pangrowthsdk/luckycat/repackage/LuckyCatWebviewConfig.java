/*
 * Implements ILuckyCatToBWebviewConfig; its constructor takes a webview and a start-from-resume
 * flag, and the class declares no fields or methods.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBWebviewConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ITTWebview;

public class LuckyCatWebviewConfig implements ILuckyCatToBWebviewConfig {

    public LuckyCatWebviewConfig(ITTWebview webView, boolean isStartFromResume) {
    }
}
