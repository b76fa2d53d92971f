/* Stand-in for the content SDK's DPLikeButton (not served): a heart that toggles liked on click,
   after asking its listener. */
package com.bytedance.sdk.dp.host.core.view.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DPLikeButton extends FrameLayout {
    private final TextView heart;
    private boolean liked;
    private LikeListener listener;

    public DPLikeButton(Context c) {
        this(c, null);
    }

    public DPLikeButton(Context c, AttributeSet a) {
        super(c, a);
        heart = new TextView(c);
        heart.setTextSize(30);
        heart.setGravity(Gravity.CENTER);
        addView(heart, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> toggle());
        setLiked(false);
    }

    private void toggle() {
        if (listener != null && listener.onBeforeLike(this)) {
            return;
        }
        setLiked(!liked);
        if (listener != null) {
            if (liked) {
                listener.onLike(this);
            } else {
                listener.onUnlike(this);
            }
        }
    }

    public void setOnLikeListener(LikeListener listener) {
        this.listener = listener;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        heart.setText("♥");
        heart.setTextColor(liked ? Color.rgb(0xfe, 0x2c, 0x55) : Color.WHITE);
    }

    public boolean isLiked() {
        return liked;
    }

    public void reset() {
        setLiked(false);
    }
}
