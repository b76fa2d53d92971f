/*
 * Reserves a gap after each row, and before the first when asked, then paints a line into it for
 * vertical lists. The setters only change fields, which are read again on every layout and draw
 * pass.
 */
package com.bytedance.sdk.dp.proguard.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines between the rows of a list (1 px by default), with start and end padding, and
 * optionally above the first and below the last row.
 */
public class NewsItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();
    private int startPadding;
    private int endPadding;
    private boolean showTop = false;
    private boolean showBottom = true;

    public NewsItemDecoration(int orientation) {
        // Default is a 1 px opaque line.
        this(orientation, 1, 0xFFEEEEEE);
    }

    public NewsItemDecoration(int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
    }

    public void setStartPadding(int px) {
        startPadding = px;
    }

    public void setEndPadding(int px) {
        endPadding = px;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setShowTop(boolean show) {
        showTop = show;
    }

    public void setShowBottom(boolean show) {
        showBottom = show;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        boolean last = position == count - 1;
        // Every row but the last gets the gap after it; the last gets it only with showBottom.
        // With 5 items, position 4 is the last.
        int after = !last || showBottom ? size : 0;
        // Only position 0 can get a gap before it, and only with showTop.
        int before = position == 0 && showTop ? size : 0;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Horizontal lists keep their gaps, but nothing is painted in them.
        if (orientation != RecyclerView.VERTICAL) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The last row's line is skipped when it has no bottom gap to sit in.
            if (!showBottom && parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            int top = child.getBottom();
            // The line spans the list's inner width minus the extra start and end padding, in the
            // gap under the child.
            c.drawRect(parent.getPaddingLeft() + startPadding, top, parent.getWidth() - parent.getPaddingRight() - endPadding, top + size, paint);
        }
    }
}
