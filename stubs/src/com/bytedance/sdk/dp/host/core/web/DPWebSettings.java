/* Stand-in for the content SDK's DPWebSettings (not served): collects WebView settings and applies
   them (JavaScript and DOM storage on, cache and zoom as set). */
package com.bytedance.sdk.dp.host.core.web;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class DPWebSettings {
    private boolean cacheEnabled = true;
    private boolean zoomEnabled = true;

    private DPWebSettings() {
    }

    public static DPWebSettings with(Context context) {
        return new DPWebSettings();
    }

    public DPWebSettings setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
        return this;
    }

    public DPWebSettings setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
        return this;
    }

    public void apply(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(cacheEnabled ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(zoomEnabled);
        settings.setBuiltInZoomControls(zoomEnabled);
    }
}
