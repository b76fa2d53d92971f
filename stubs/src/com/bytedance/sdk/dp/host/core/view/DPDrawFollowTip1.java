/* Stand-in for the content SDK's DPDrawFollowTip1 (not served): the end-of-list tip of the follow
   feed: a message, a refresh action and a "go to recommended" button. */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DPDrawFollowTip1 extends FrameLayout {
    private final TextView tipView;
    private final TextView buttonView;
    private OnFollowTipListener listener;

    public DPDrawFollowTip1(Context c) {
        this(c, null);
    }

    public DPDrawFollowTip1(Context c, AttributeSet a) {
        super(c, a);
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        tipView = new TextView(c);
        tipView.setTextColor(Color.WHITE);
        tipView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRefreshClick(v);
            }
        });
        buttonView = new TextView(c);
        buttonView.setTextColor(Color.WHITE);
        buttonView.setPadding(40, 16, 40, 16);
        buttonView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRecommendClick(v);
            }
        });
        box.addView(tipView);
        box.addView(buttonView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setListener(OnFollowTipListener listener) {
        this.listener = listener;
    }

    public void setTips(String tip, String button) {
        tipView.setText(tip);
        buttonView.setText(button);
    }

    public void setButtonVisible(boolean visible) {
        buttonView.setVisibility(visible ? VISIBLE : GONE);
    }

    public interface OnFollowTipListener {
        void onRefreshClick(android.view.View view);

        void onRecommendClick(android.view.View view);
    }
}
