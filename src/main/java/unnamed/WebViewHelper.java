package unnamed;

import android.webkit.WebView;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

/**
 * What a web view has rendered: its address, load progress and content height.
 */
public final class WebViewHelper {
    private WebViewHelper() {
    }

    public static JSONObject getRenderInfo(WebView webView) {
        JSONObject info = JSON.build();
        if (webView != null) {
            JSON.putObject(info, "url", webView.getUrl());
            JSON.putObject(info, "progress", webView.getProgress());
            JSON.putObject(info, "content_height", webView.getContentHeight());
        }
        return info;
    }
}
