/*
 * Stand-in for GroMore (com.bytedance.msdk, not served): what a mediation network reports about an ad it
 * served. The stand-in has no network behind it, so it hands none out.
 */
package com.bytedance.msdk.api;

/**
 * Holds nine values fixed at construction, each returned unchanged by its getter; nothing here
 * computes, checks or fills them in.
 */
public class GMAdEcpmInfo {
    private final int adNetworkPlatformId;
    private final String adNetworkPlatformName;
    private final String customAdNetworkPlatformName;
    private final String adNetworkRitId;
    private final String preEcpm;
    private final String requestId;
    private final int reqBiddingType;
    private final String levelTag;
    private final String errorMsg;

    public GMAdEcpmInfo(int adNetworkPlatformId, String adNetworkPlatformName, String customAdNetworkPlatformName,
                        String adNetworkRitId, String preEcpm, String requestId, int reqBiddingType,
                        String levelTag, String errorMsg) {
        this.adNetworkPlatformId = adNetworkPlatformId;
        this.adNetworkPlatformName = adNetworkPlatformName;
        this.customAdNetworkPlatformName = customAdNetworkPlatformName;
        this.adNetworkRitId = adNetworkRitId;
        this.preEcpm = preEcpm;
        this.requestId = requestId;
        this.reqBiddingType = reqBiddingType;
        this.levelTag = levelTag;
        this.errorMsg = errorMsg;
    }

    public int getAdNetworkPlatformId() { return adNetworkPlatformId; }
    public String getAdNetworkPlatformName() { return adNetworkPlatformName; }
    public String getCustomAdNetworkPlatformName() { return customAdNetworkPlatformName; }
    public String getAdNetworkRitId() { return adNetworkRitId; }
    public String getPreEcpm() { return preEcpm; }
    public String getRequestId() { return requestId; }
    public int getReqBiddingType() { return reqBiddingType; }
    public String getLevelTag() { return levelTag; }
    public String getErrorMsg() { return errorMsg; }
}
