/* Stand-in for the content SDK's DPMarqueeView (not served): a one-line text that scrolls as a
   marquee while started. */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class DPMarqueeView extends TextView {
    private boolean scrolling;

    public DPMarqueeView(Context c) {
        this(c, null);
    }

    public DPMarqueeView(Context c, AttributeSet a) {
        super(c, a);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return scrolling;
    }

    public void startScroll() {
        scrolling = true;
        setSelected(true);
    }

    public void pauseScroll() {
        scrolling = false;
        setSelected(false);
    }

    public void stopScroll() {
        pauseScroll();
        scrollTo(0, 0);
    }
}
