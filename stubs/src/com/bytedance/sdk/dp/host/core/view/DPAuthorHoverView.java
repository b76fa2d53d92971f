/* Stand-in for the content SDK's DPAuthorHoverView (not served): the bar that stays over the author
   page once the header scrolls away: close, the author's name (and works count), follow, more. */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DpUserStateHelper;
import unnamed.ItemInfo;

public class DPAuthorHoverView extends LinearLayout {
    private final TextView close;
    private final TextView name;
    private final TextView works;
    private final TextView follow;
    private final TextView more;
    private boolean titleVisible = true;
    private boolean hideFollow;
    private OnHoverClickListener listener;

    public DPAuthorHoverView(Context c) {
        this(c, null);
    }

    public DPAuthorHoverView(Context c, AttributeSet a) {
        super(c, a);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        setPadding(pad, 0, pad, 0);
        close = text("‹", 26);
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCloseClick(v);
            }
        });
        addView(close);
        LinearLayout middle = new LinearLayout(c);
        middle.setOrientation(VERTICAL);
        middle.setPadding(dp(12), 0, dp(12), 0);
        name = text("", 16);
        name.setSingleLine(true);
        works = text("", 11);
        middle.addView(name);
        middle.addView(works);
        addView(middle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        follow = text("+关注", 14);
        follow.setPadding(dp(12), dp(4), dp(12), dp(4));
        follow.setBackgroundColor(0xFFFE2C55);
        follow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFollowClick(v);
            }
        });
        addView(follow);
        more = text("⋯", 22);
        more.setPadding(dp(12), 0, 0, 0);
        more.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMoreClick(v);
            }
        });
        addView(more);
        apply();
    }

    private TextView text(String s, int sp) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setTextColor(Color.WHITE);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return t;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setListener(OnHoverClickListener listener) {
        this.listener = listener;
    }

    /** The name, follow and background show once the header has scrolled away. */
    public void setTitleVisible(boolean visible) {
        titleVisible = visible;
        apply();
    }

    public void setWorksVisible(boolean visible) {
        works.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setWorksCount(int count) {
        works.setText("作品 " + count);
    }

    public int getTitleHeight() {
        return getHeight();
    }

    /** Shows the author's name and follow state; the follow button stays hidden when asked. */
    public void bindAuthor(ItemInfo author, boolean hideFollow) {
        this.hideFollow = hideFollow;
        name.setText(author == null ? "" : author.getTitle());
        boolean followed = DpUserStateHelper.isCollected(author);
        follow.setText(followed ? "已关注" : "+关注");
        follow.setBackgroundColor(followed ? 0x33FFFFFF : 0xFFFE2C55);
        apply();
    }

    private void apply() {
        setVisibility(titleVisible ? VISIBLE : INVISIBLE);
        setBackgroundColor(0xFF161823);
        name.setVisibility(titleVisible ? VISIBLE : INVISIBLE);
        follow.setVisibility(titleVisible && !hideFollow ? VISIBLE : GONE);
    }

    public interface OnHoverClickListener {
        void onCloseClick(View view);

        void onFollowClick(View view);

        void onMoreClick(View view);
    }
}
