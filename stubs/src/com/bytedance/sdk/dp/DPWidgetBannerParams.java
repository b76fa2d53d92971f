/* Stand-in for the content SDK's public DPWidgetBannerParams (not served): the options of the video
   banner (one video as native data), its size in px. */
package com.bytedance.sdk.dp;

public class DPWidgetBannerParams {
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public String mScene = "";
    public DPComponentPosition mComponentPosition = DPComponentPosition.OTHER;
    public int mWidth = 0;
    public int mHeight = 0;

    private DPWidgetBannerParams() {
    }

    public static DPWidgetBannerParams obtain() {
        return new DPWidgetBannerParams();
    }
}
