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
    private int indicatorWidth = 40;
    private int textSizePx;
    private boolean roundCorner;
    private boolean indicatorAnim;
    private int selected;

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
            tab.setOnClickListener(v -> pager.setCurrentItem(index));
            strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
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
            canvas.drawRoundRect(cx - indicatorWidth / 2f, bottom - 6, cx + indicatorWidth / 2f, bottom, radius, radius, indicatorPaint);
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

    public void setIndicatorWidth(int px) {
        indicatorWidth = px;
        invalidate();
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

        public TabInfo(String name, String category) {
            this.name = name;
            this.category = category;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCategory() {
            return category;
        }
    }
}
