/* Stand-in for the content SDK's public DPWidgetVideoSingleCardParams (not served): the options of
   the single video card a host asks the factory for (createVideoSingleCard). */
package com.bytedance.sdk.dp;

public class DPWidgetVideoSingleCardParams {
    public IDPVideoSingleCardListener mListener;
    public IDPAdListener mAdListener;
    public String mScene = "";
    public DPComponentPosition mComponentPosition = DPComponentPosition.OTHER;
    public String mVideoCardInnerAdCodeId = "";
    public String mVideoCardInnerNativeAdCodeId = "";
    public int mCoverWidth = 0;
    public int mCoverHeight = 0;
    public boolean mIsHidePlay = false;
    public boolean mIsHideTitle = false;
    public boolean mIsHideBottomInfo = false;
    public int mReportTopPadding = 0;
    public boolean mDisableLuckView = false;

    private DPWidgetVideoSingleCardParams() {
    }

    public static DPWidgetVideoSingleCardParams obtain() {
        return new DPWidgetVideoSingleCardParams();
    }
}
