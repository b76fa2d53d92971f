/* Stand-in for the content SDK's public DPWidgetNewsParams (not served): the options a host passes
   to the news feed. */
package com.bytedance.sdk.dp;

import java.util.List;

public class DPWidgetNewsParams {
    public IDPNewsListener mListener;
    public IDPAdListener mAdListener;
    public String mScene = "";
    public String mChannelCategory = "__all__";
    public String mNewsListAdCodeId = "";
    public String mNewsInterstitialAdCodeId = "";
    public List<IDPNativeData> mBannerDatas;
    public long mBannerFromGroupId = 0L;
    public boolean mDisableLuckView = false;
    public boolean mInterceptEvent = false;
    public boolean mIsOutside = false;
    public int mOffscreenPageLimit = 0;
    public int mPadding = 0;
    public boolean mRoundCornerStyle = false;
    public boolean mShowRefreshAnim = true;

    private DPWidgetNewsParams() {
    }

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }
}
