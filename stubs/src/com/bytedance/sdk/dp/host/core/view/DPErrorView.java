/* Stand-in for the content SDK's DPErrorView (not served): the "load failed, retry" panel: a tip
   text and a retry button. */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DPErrorView extends FrameLayout {
    private final TextView tipView;
    private final TextView retryView;
    private OnClickListener retryListener;

    public DPErrorView(Context c) {
        this(c, null);
    }

    public DPErrorView(Context c, AttributeSet a) {
        super(c, a);
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        tipView = new TextView(c);
        tipView.setTextColor(Color.WHITE);
        tipView.setText("网络异常，请检查网络后重试");
        retryView = new TextView(c);
        retryView.setTextColor(Color.WHITE);
        retryView.setText("重试");
        retryView.setPadding(40, 16, 40, 16);
        retryView.setOnClickListener(v -> performRetry());
        box.addView(tipView);
        box.addView(retryView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void setErrorVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRetryListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void performRetry() {
        if (retryListener != null) {
            retryListener.onClick(retryView);
        }
    }

    public void setTipText(String text) {
        tipView.setText(text);
    }

    public void setTipColor(int color) {
        tipView.setTextColor(color);
    }

    public void setBtnTvColor(int color) {
        retryView.setTextColor(color);
    }

    public void setBtnBackground(int resId) {
        retryView.setBackgroundResource(resId);
    }
}
