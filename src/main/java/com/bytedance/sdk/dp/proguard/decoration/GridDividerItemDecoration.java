/*
 * Adds equal gaps between grid cells and can paint them. getItemOffsets reserves the space from
 * each cell's span position, and onDraw fills the same strips with the paint's colour.
 */
package com.bytedance.sdk.dp.proguard.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of the given width (dp) between the cells of a grid, filled with the given colour (0 leaves
 * them clear). A cell gets the gap on its right unless it ends a row, and below it.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int width;
    private final Paint paint = new Paint();

    /** Clear gaps of 1 dp. */
    public GridDividerItemDecoration(Context context) {
        this(context, 0, 1);
    }

    public GridDividerItemDecoration(Context context, int color, int widthDp) {
        // dp becomes whole pixels, for example 2 dp at density 2.75 gives 5.5, rounded to 6; a
        // negative width becomes 0.
        this.width = Math.max(0, Math.round(widthDp * context.getResources().getDisplayMetrics().density));
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        // Outside a GridLayoutManager the defaults make every item a one-span row, so it gets only
        // the bottom gap.
        if (parent.getLayoutManager() instanceof GridLayoutManager
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.getSpanSize();
        }
        // With 3 spans, a cell at index 1 of size 1 gives 2 < 3 and gets a right gap; one at index
        // 2 gives 3 and ends the row.
        boolean rowEnd = spanIndex + spanSize >= spanCount;
        outRect.set(0, 0, rowEnd ? 0 : width, width);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Colour 0 is fully transparent, so painting would show nothing.
        if (paint.getColor() == 0 || width == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs width past the right edge to fill the corner where it meets
            // the right strip.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + width, child.getBottom() + width, paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom(), paint);
        }
    }
}
