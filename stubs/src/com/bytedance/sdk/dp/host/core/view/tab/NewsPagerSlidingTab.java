/* Stand-in for the content SDK's NewsPagerSlidingTab (not served): the scrolling strip of channel
   names above a pager; the selected name takes the selected colour and an indicator line, a tap
   selects its page. */
package com.bytedance.sdk.dp.host.core.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class NewsPagerSlidingTab extends HorizontalScrollView {
    private final LinearLayout strip;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private ViewPager.OnPageChangeListener listener;
    private int colorNormal = Color.DKGRAY;
    private int colorSelected = Color.RED;
    private float indicatorWidth = 40;
    private int indicatorHeight = 6;
    private int dividerColor = Color.TRANSPARENT;
    private final Paint dividerPaint = new Paint();
    private int textSizePx;
    private boolean roundCorner;
    private boolean indicatorAnim;
    private int selected;
    private int threshold;

    public NewsPagerSlidingTab(Context c) {
        this(c, null);
    }

    public NewsPagerSlidingTab(Context c, AttributeSet a) {
        super(c, a);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        strip = new LinearLayout(c);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(colorSelected);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPx) {
                if (listener != null) {
                    listener.onPageScrolled(position, offset, offsetPx);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        rebuild();
    }

    private void rebuild() {
        strip.removeAllViews();
        if (pager == null || !(pager.getAdapter() instanceof TabPagerAdapter)) {
            return;
        }
        strip.setLayoutParams(new LayoutParams(threshold > 0 ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        TabPagerAdapter adapter = (TabPagerAdapter) pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(30, 0, 30, 0);
            if (textSizePx > 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            }
            TabInfo info = adapter.getTab(i);
            tab.setText(info == null ? "" : info.getName());
            if (info != null) {
                info.view = tab;
            }
            tab.setOnClickListener(v -> pager.setCurrentItem(index));
            boolean share = threshold > 0 && adapter.getCount() <= threshold;
            strip.addView(tab, share ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            ((TextView) strip.getChildAt(i)).setTextColor(i == position ? colorSelected : colorNormal);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected < strip.getChildCount()) {
            TextView tab = (TextView) strip.getChildAt(selected);
            float cx = tab.getLeft() + tab.getWidth() / 2f;
            float bottom = getHeight();
            float radius = roundCorner ? 3f : 0f;
            canvas.drawRoundRect(cx - indicatorWidth / 2f, bottom - indicatorHeight, cx + indicatorWidth / 2f, bottom, radius, radius,
                    indicatorPaint);
        }
        if (dividerColor != Color.TRANSPARENT) {
            dividerPaint.setColor(dividerColor);
            canvas.drawRect(0, getHeight() - 1, getWidth() + getScrollX(), getHeight(), dividerPaint);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setTabTextColorNormal(int color) {
        colorNormal = color;
        select(selected);
    }

    public void setTabTextColorSelected(int color) {
        colorSelected = color;
        select(selected);
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorWidth(float px) {
        indicatorWidth = px;
        invalidate();
    }

    public void setIndicatorHeight(int px) {
        indicatorHeight = px;
        invalidate();
    }

    public void setBottomDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    /** Where the tabs sit when they do not fill the strip (a Gravity value). */
    public void setTabContainerGravity(int gravity) {
        setFillViewport(true);
        strip.setGravity(gravity);
    }

    /** Whether the strip scrolls; when not, the tabs share its width. */
    public void setEnableScroll(boolean enable) {
        setFillViewport(!enable);
    }

    /** Up to this many tabs share the strip's width evenly. */
    public void setThreShold(int count) {
        threshold = count;
        rebuild();
    }

    public void setRoundCornor(boolean round) {
        roundCorner = round;
    }

    public void setEnableIndicatorAnim(boolean anim) {
        indicatorAnim = anim;
    }

    public void setTextSize(int px) {
        textSizePx = px;
        rebuild();
    }

    /** A tab's name and the channel category it shows. */
    public static class TabInfo {
        private String name;
        private final String category;
        /** The strip's text of this tab, renamed along with it. */
        TextView view;

        public TabInfo(String name, String category) {
            this.name = name;
            this.category = category;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
            if (view != null) {
                view.setText(name);
            }
        }

        public String getCategory() {
            return category;
        }
    }
}
