/*
 * Drives a title bar and a refresh indicator from pull-to-refresh callbacks. bind stores both
 * views and resets their alpha, and onPull then moves and cross-fades them according to how far
 * the list is pulled. Only onRefreshStart reacts to refresh state, by putting the title bar into
 * its refreshing mode.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.host.core.view.DPDrawTitleBar;
import com.bytedance.sdk.dp.host.core.view.DPDrawTitleRefresh;
import com.bytedance.sdk.dp.host.core.view.refresh.RefreshPullListener;

/**
 * bind must run before any callback arrives, because titleBar and refreshView are used without
 * null checks.
 */
public class DrawTitleScrollListener implements RefreshPullListener {
    private DPDrawTitleBar titleBar;
    private DPDrawTitleRefresh refreshView;

    @Override
    public void onRefreshStart() {
        titleBar.setRefreshing(true);
    }

    @Override
    public void onRefreshEnd() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onPull(float offset, float refreshHeight, float percent) {
        // With refreshHeight 60 and offset 45, progress is 0.75; it is clamped to 0..1, so an
        // overscroll or a negative offset stays in range.
        float progress = offset / refreshHeight;
        progress = Math.max(progress, 0f);
        progress = Math.min(progress, 1f);

        // The title bar moves half as far as the refresh view: offset 45 gives 22.5 and 45, and
        // offsets past refreshHeight stop at refreshHeight.
        offset = Math.min(offset, refreshHeight);
        float transY = offset / 2;
        titleBar.setTranslationY(transY);
        refreshView.setTranslationY(offset);

        // First half of the pull fades the title out, second half fades the refresh view in
        float activeFraction = 0.5f;
        if (progress <= activeFraction) {
            float titleAlpha = 1f - Math.min((progress / activeFraction), 1f);
            titleBar.setAlpha(Math.max(titleAlpha, 0f));

            float refreshAlpha = 0f;
            refreshView.setAlpha(refreshAlpha);
        } else {
            // Progress 0.75 gives 0.75 / 0.5 - 1 = 0.5, and progress 1 gives full opacity; at
            // exactly 0.5 both views are fully transparent.
            float refreshAlpha = progress / activeFraction - 1f;
            refreshAlpha = Math.max(refreshAlpha, 0f);

            float titleAlpha = 0f;
            titleBar.setAlpha(titleAlpha);

            refreshView.setAlpha(refreshAlpha);
        }

        refreshView.setProgress(progress);
    }

    public void bind(DPDrawTitleBar titleBar, DPDrawTitleRefresh refreshView) {
        this.titleBar = titleBar;
        this.refreshView = refreshView;
        titleBar.setAlpha(1f);
        refreshView.setAlpha(0f);
    }
}
