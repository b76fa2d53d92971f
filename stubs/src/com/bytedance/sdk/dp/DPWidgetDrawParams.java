/* Stand-in for the content SDK's public DPWidgetDrawParams (not served): the options a host passes
   to the draw feed. */
package com.bytedance.sdk.dp;

public class DPWidgetDrawParams {
    public String mAdCodeId = "";
    public String mNativeAdCodeId = "";
    public IDPAdListener mAdListener;
    public IDPDrawListener mListener;
    public int mAdOffset = 0;
    public int mBottomOffset = 0;
    public int mReportTopPadding = 0;
    public boolean mDisableLuckView = false;
    public int mDrawChannelType = 1;
    public int mDrawContentType = 1;
    public boolean mEnableRefresh = true;
    public long mHostGroupId = 0L;
    public boolean mIsHideFollow = false;
    public boolean mIsShowGuide = true;
    public int mProgressBarStyle = 1;
    public DPRole mRole = DPRole.NONE;
    public String mScene = "";

    private DPWidgetDrawParams() {
    }

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }
}
