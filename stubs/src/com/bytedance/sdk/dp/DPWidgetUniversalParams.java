/* Stand-in for the content SDK's public DPWidgetUniversalParams (not served): the options of the
   universal interface (the feed's videos as native data for the host's own layout). */
package com.bytedance.sdk.dp;

public class DPWidgetUniversalParams {
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public String mScene = "";
    public boolean mDisableLuckView = false;
    public DPComponentPosition mComponentPosition = DPComponentPosition.OTHER;
    public DPArticleLevel mArticleLevel = DPArticleLevel.LEVEL_DEFAULT;

    private DPWidgetUniversalParams() {
    }

    public static DPWidgetUniversalParams obtain() {
        return new DPWidgetUniversalParams();
    }
}
