/* Stand-in for the content SDK's public DPWidgetGridParams (not served): the options of the video
   grid (the grid widget and the author page read them): card style 1 the grid, 2 the double feed. */
package com.bytedance.sdk.dp;

public class DPWidgetGridParams {
    public IDPGridListener mListener;
    public IDPAdListener mAdListener;
    public String mScene = "";
    public String mDrawAdCodeId = "";
    public String mDrawNativeAdCodeId = "";
    public boolean mDisableLuckView = false;
    public int mCardStyle = 1;
    public String mGridAdCodeId = "";
    public boolean mEnableRefresh = true;
    public int mReportTopPadding = 0;

    private DPWidgetGridParams() {
    }

    public static DPWidgetGridParams obtain() {
        return new DPWidgetGridParams();
    }
}
