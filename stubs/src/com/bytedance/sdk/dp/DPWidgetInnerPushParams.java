/* Stand-in for the content SDK's public DPWidgetInnerPushParams (not served): the options of the
   in-app push card: its look (corner radii as eight values, colours, text sizes in sp, typefaces),
   whether it shows the watch count and how long it stays (ms). */
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.graphics.Typeface;

public class DPWidgetInnerPushParams {
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public String mScene = "";
    public DPComponentPosition mComponentPosition = DPComponentPosition.OTHER;
    public DPArticleLevel mArticleLevel = DPArticleLevel.LEVEL_DEFAULT;
    public float[] mBackgroundRadius = {8, 8, 8, 8, 8, 8, 8, 8};
    public int mBackgroundColor = Color.WHITE;
    public float[] mImageRadius = {4, 4, 4, 4, 4, 4, 4, 4};
    public float mTitleTextSize = 15;
    public int mTitleTextColor = Color.BLACK;
    public Typeface mTitleTypeface;
    public float mWatchTextSize = 12;
    public int mWatchTextColor = Color.GRAY;
    public Typeface mWatchTypeface;
    public boolean mShowWatch = true;
    public long mShowDuration = 5000;

    private DPWidgetInnerPushParams() {
    }

    public static DPWidgetInnerPushParams obtain() {
        return new DPWidgetInnerPushParams();
    }
}
