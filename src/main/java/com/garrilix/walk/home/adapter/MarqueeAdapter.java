/*
 * Supplies an XMarqueeView with its lines. Once attached, the view reads getCount and builds each
 * line with getView, and setData asks that view to refresh.
 */
package com.garrilix.walk.home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garrilix.common.bean.walk.MarqueeViewBean;
import com.garrilix.walk.widget.XMarqueeView;

import java.util.ArrayList;
import java.util.List;

/** The lines of an XMarqueeView, one text view each; [style] "1" is the "me" page's small grey text. */
public class MarqueeAdapter {
    private final Context context;
    private final String style;
    private final List<MarqueeViewBean> data = new ArrayList<>();
    /**
     * Null until attach is called; before then setData only swaps the list.
     */
    private XMarqueeView view;

    /**
     * The lines are copied into the adapter's own list, so later changes to the caller's list
     * don't show.
     */
    public MarqueeAdapter(List<MarqueeViewBean> data, Context context, String style) {
        this.context = context;
        this.style = style;
        this.data.addAll(data);
    }

    /** Replaces the lines; the view shows the new ones at once. */
    public void setData(List<MarqueeViewBean> data) {
        this.data.clear();
        this.data.addAll(data);
        if (view != null) {
            view.refresh();
        }
    }

    public void attach(XMarqueeView view) {
        this.view = view;
    }

    public int getCount() {
        return data.size();
    }

    /**
     * A new TextView is built on every call; earlier ones are not reused.
     */
    public View getView(int position) {
        TextView line = new TextView(context);
        line.setText(data.get(position).getText());
        line.setSingleLine(true);
        line.setGravity(Gravity.CENTER_VERTICAL);
        // Only style "1" changes size and colour; any other style, null included, keeps the
        // TextView defaults.
        if ("1".equals(style)) {
            line.setTextSize(12);
            line.setTextColor(0xFF666666);
        }
        return line;
    }
}
