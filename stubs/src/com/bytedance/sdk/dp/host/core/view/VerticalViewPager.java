/* Stand-in for the content SDK's VerticalViewPager (not served): a ViewPager that pages vertically
   (pages are stacked by a transformer and touch axes are swapped), with a scroll switch and the
   fling thresholds the draw feed sets. */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class VerticalViewPager extends ViewPager {
    private boolean canScroll = true;
    private float minScrollDistance;

    public VerticalViewPager(Context c) {
        this(c, null);
    }

    public VerticalViewPager(Context c, AttributeSet a) {
        super(c, a);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        return super.onTouchEvent(swapXY(ev));
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void scrollToNext(boolean smooth) {
        if (getAdapter() != null && getCurrentItem() + 1 < getAdapter().getCount()) {
            setCurrentItem(getCurrentItem() + 1, smooth);
        }
    }

    private void setPagerField(String name, int value) {
        try {
            Field field = ViewPager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setInt(this, value);
        } catch (Throwable ignored) {
        }
    }

    public void setMinFlingDistance(int distance) {
        if (distance > 0) {
            setPagerField("mFlingDistance", distance);
        }
    }

    public void setMinFlingVelocity(int velocity) {
        if (velocity > 0) {
            setPagerField("mMinimumVelocity", velocity);
        }
    }

    public void setMinScrollDistance(float ratio) {
        minScrollDistance = ratio;
    }
}
