/* Stand-in for the content SDK's DPRefreshLayout (not served): wraps one scrolling child; pulling
   down at its top refreshes and pushing up at its end loads more, each through its listener and each
   only while enabled. Heights and offsets are in px. */
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DPRefreshLayout extends FrameLayout {
    private boolean refreshEnable = true;
    private boolean loadEnable = true;
    private boolean refreshing;
    private boolean loading;
    private boolean needStopIntercept;
    private int refreshHeight = 120;
    private int pullToRefreshHeight = 160;
    private int refreshOffset;
    private int loadHeight = 120;
    private int loadToRefreshHeight = 160;
    private int loadOffset;
    private View refreshView;
    private View loadView;
    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    private final int touchSlop;
    private float downY;
    private float dragY;
    private boolean dragging;

    public DPRefreshLayout(Context c) {
        this(c, null);
    }

    public DPRefreshLayout(Context c, AttributeSet a) {
        super(c, a);
        touchSlop = ViewConfiguration.get(c).getScaledTouchSlop();
    }

    protected View getContentChild() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView && child != loadView) {
                return child;
            }
        }
        return null;
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    /** Whether a long pull opens a second floor; this layout has none, so only false is meaningful. */
    public void setIsCanSecondFloor(boolean enable) {
    }

    public void setLoadEnable(boolean enable) {
        loadEnable = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshView != null) {
            refreshView.setVisibility(refreshing ? VISIBLE : GONE);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loadView != null) {
            loadView.setVisibility(loading ? VISIBLE : GONE);
        }
    }

    public void setNeedStopIntercept(boolean stop) {
        needStopIntercept = stop;
    }

    public void setRefreshView(View view) {
        if (refreshView != null) {
            removeView(refreshView);
        }
        refreshView = view;
        if (view != null) {
            view.setVisibility(refreshing ? VISIBLE : GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(refreshHeight, 1), Gravity.TOP));
        }
    }

    public void setLoadView(View view) {
        if (loadView != null) {
            removeView(loadView);
        }
        loadView = view;
        if (view != null) {
            view.setVisibility(loading ? VISIBLE : GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(loadHeight, 1), Gravity.BOTTOM));
        }
    }

    public void setRefreshHeight(int px) {
        refreshHeight = px;
    }

    public void setPullToRefreshHeight(int px) {
        pullToRefreshHeight = px;
    }

    public void setRefreshOffset(int px) {
        refreshOffset = px;
    }

    public void setLoadHeight(int px) {
        loadHeight = px;
    }

    public void setLoadToRefreshHeight(int px) {
        loadToRefreshHeight = px;
    }

    public void setLoadOffset(int px) {
        loadOffset = px;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    /** Called when a drag reaches the top (dy > 0) or the end (dy < 0) of the content. */
    protected void onEdgeDrag(boolean top) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (needStopIntercept) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                needStopIntercept = false;
            }
            return false;
        }
        View content = getContentChild();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (content != null && Math.abs(dy) > touchSlop) {
                    boolean atTop = dy > 0 && !content.canScrollVertically(-1);
                    boolean atEnd = dy < 0 && !content.canScrollVertically(1);
                    if (atTop || atEnd) {
                        onEdgeDrag(atTop);
                    }
                    if ((atTop && refreshEnable && !refreshing) || (atEnd && loadEnable && !loading)) {
                        dragging = true;
                        dragY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dy = ev.getY() - downY;
                dragging = false;
                if (dy > 0 && dy >= Math.max(pullToRefreshHeight - refreshOffset, touchSlop) && refreshEnable && !refreshing) {
                    setRefreshing(true);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else if (dy < 0 && -dy >= Math.max(loadToRefreshHeight - loadOffset, touchSlop) && loadEnable && !loading) {
                    setLoading(true);
                    if (loadListener != null) {
                        loadListener.onLoad();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
