/* Stand-in for the content SDK's DPDislikeRelativeLayout (not served): the "not interested" panel;
   choosing it runs the callback. */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DPDislikeRelativeLayout extends RelativeLayout {
    public DPDislikeRelativeLayout(Context c) {
        this(c, null);
    }

    public DPDislikeRelativeLayout(Context c, AttributeSet a) {
        super(c, a);
    }

    void bind(final Callback callback, final Runnable close) {
        removeAllViews();
        setBackgroundColor(Color.WHITE);
        TextView choice = new TextView(getContext());
        choice.setText("不感兴趣");
        choice.setTextColor(Color.BLACK);
        choice.setPadding(40, 24, 40, 24);
        choice.setOnClickListener(v -> {
            close.run();
            if (callback != null) {
                callback.call();
            }
        });
        addView(choice);
    }

    public interface Callback {
        void call();
    }
}
