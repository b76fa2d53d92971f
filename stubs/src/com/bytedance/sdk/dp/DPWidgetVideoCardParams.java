/* Stand-in for the content SDK's public DPWidgetVideoCardParams (not served): the options of the
   horizontal video card a host asks the factory for (createVideoCard). */
package com.bytedance.sdk.dp;

import android.app.Activity;

public class DPWidgetVideoCardParams {
    public IDPVideoCardListener mListener;
    public IDPAdListener mAdListener;
    public DislikeListener mDislikeListener;
    /** The host's activity; the built-in dislike panel opens only with one. */
    public Activity mActivity;
    public String mScene = "";
    public DPComponentPosition mComponentPosition = DPComponentPosition.OTHER;
    public String mVideoCardAdCodeId = "";
    public String mVideoCardInnerAdCodeId = "";
    public String mVideoCardInnerNativeAdCodeId = "";
    public boolean mIsHideTitle = false;
    /** The card's height in dp for card style 3; 0 keeps the size computed from the screen. */
    public int mCardHeight = 0;
    public int mReportTopPadding = 0;
    public boolean mDisableLuckView = false;

    private DPWidgetVideoCardParams() {
    }

    public static DPWidgetVideoCardParams obtain() {
        return new DPWidgetVideoCardParams();
    }

    /** Told the reason the user picked on the card's dislike panel. */
    public interface DislikeListener {
        void onSelected(String msg);
    }
}
