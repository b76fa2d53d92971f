/* Stand-in for the content SDK's public DPLuck (not served): luck-view scene constants. */
package com.bytedance.sdk.dp;

public final class DPLuck {
    public static final int SCENE_DRAW = 1;
    public static final int SCENE_PLAY_ACTIVITY = 2;
    public static final int SCENE_NEWS_FEED_TABS = 3;
    public static final int SCENE_NEWS_FEED_ONE_TAB = 4;
    public static final int SCENE_GRID = 5;

    private DPLuck() {
    }
}
