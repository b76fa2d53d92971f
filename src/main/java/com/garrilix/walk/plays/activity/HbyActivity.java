package com.garrilix.walk.plays.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilix.common.ApiConfig;
import com.garrilix.walk.R;

import unnamed.UserManager;

/**
 * The red packet rain (红包雨) task: shows the page of its "url" extra (a relative one is the app's
 * server's, for the signed-in user) under the "Title" extra, or under 红包雨 when there is none.
 * Back steps back through the page's history first.
 */
public class HbyActivity extends AppCompatActivity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plays_hby_activity);
        String title = getIntent().getStringExtra("Title");
        ((TextView) findViewById(R.id.plays_page_title)).setText(TextUtils.isEmpty(title) ? getString(R.string.plays_hby_title) : title);
        findViewById(R.id.plays_page_back).setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.plays_hby_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            // a relative url is a page of the app's server, asked for the signed-in user
            webView.loadUrl(url.startsWith("http") ? url : ApiConfig.getBaseUrl() + url + "?uid=" + UserManager.getInstance().getUid());
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
