/* Stand-in for the content SDK's public DPWidgetGridParams (not served): the options of the video
   grid that the author page reads. */
package com.bytedance.sdk.dp;

public class DPWidgetGridParams {
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public String mScene = "";
    public String mDrawAdCodeId = "";
    public String mDrawNativeAdCodeId = "";
    public boolean mDisableLuckView = false;

    private DPWidgetGridParams() {
    }

    public static DPWidgetGridParams obtain() {
        return new DPWidgetGridParams();
    }
}
