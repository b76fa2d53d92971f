/* Stand-in for the content SDK's DPWebView (not served): a WebView that reports scrolls. */
package com.bytedance.sdk.dp.host.core.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DPWebView extends WebView {
    private OnScrollListener scrollListener;

    public DPWebView(Context c) {
        super(c);
    }

    public DPWebView(Context c, AttributeSet a) {
        super(c, a);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
