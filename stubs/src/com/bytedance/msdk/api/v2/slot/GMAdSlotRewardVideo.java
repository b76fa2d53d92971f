/*
 * Stand-in for GroMore (com.bytedance.msdk, not served): the settings of a reward ad request.
 */
package com.bytedance.msdk.api.v2.slot;

import java.util.HashMap;
import java.util.Map;

/**
 * Only the custom data survives build(), copied so later builder calls cannot change it; mute,
 * volume, network options, download type, reward name and amount, user id and orientation are
 * dropped, unlike the SDK's slot, which keeps them for the request.
 */
public class GMAdSlotRewardVideo {
    private final Map<String, Object> customData;

    private GMAdSlotRewardVideo(Builder builder) {
        this.customData = new HashMap<>(builder.customData);
    }

    public static class Builder {
        private boolean muted;
        private float volume;
        private GMAdSlotGDTOption gdtOption;
        private GMAdSlotBaiduOption baiduOption;
        private int downloadType;
        private final Map<String, Object> customData = new HashMap<>();
        private String rewardName;
        private int rewardAmount;
        private boolean bidNotify;
        private String userId;
        private boolean useSurfaceView;
        private int orientation;

        public Builder setMuted(boolean muted) { this.muted = muted; return this; }
        public Builder setVolume(float volume) { this.volume = volume; return this; }
        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) { this.gdtOption = option; return this; }
        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) { this.baiduOption = option; return this; }
        public Builder setDownloadType(int downloadType) { this.downloadType = downloadType; return this; }
        public Builder setCustomData(Map<String, ?> data) { if (data != null) customData.putAll(data); return this; }
        public Builder setRewardName(String rewardName) { this.rewardName = rewardName; return this; }
        public Builder setRewardAmount(int rewardAmount) { this.rewardAmount = rewardAmount; return this; }
        public Builder setBidNotify(boolean bidNotify) { this.bidNotify = bidNotify; return this; }
        public Builder setUserID(String userId) { this.userId = userId; return this; }
        public Builder setUseSurfaceView(boolean useSurfaceView) { this.useSurfaceView = useSurfaceView; return this; }
        public Builder setOrientation(int orientation) { this.orientation = orientation; return this; }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo(this);
        }
    }
}
