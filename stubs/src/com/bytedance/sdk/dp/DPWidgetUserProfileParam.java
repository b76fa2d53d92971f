/* Stand-in for the content SDK's public DPWidgetUserProfileParam (not served): the options of the
   user's own page (liked videos, followed authors). */
package com.bytedance.sdk.dp;

public class DPWidgetUserProfileParam {
    public IDPDrawListener mIDPDrawListener;
    public String mScene = "";
    public boolean mDisableLuckView = false;

    private DPWidgetUserProfileParam() {
    }

    public static DPWidgetUserProfileParam obtain() {
        return new DPWidgetUserProfileParam();
    }
}
