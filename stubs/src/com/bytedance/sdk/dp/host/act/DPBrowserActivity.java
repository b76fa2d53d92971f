/* Stand-in for the content SDK's DPBrowserActivity (not served): shows one web page full screen. */
package com.bytedance.sdk.dp.host.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.sdk.dp.host.core.web.DPWebSettings;
import com.bytedance.sdk.dp.utils.InnerManager;

public class DPBrowserActivity extends Activity {
    private static final String KEY_URL = "url";
    private WebView webView;

    public static void open(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPBrowserActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        DPWebSettings.with(this).apply(webView);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
