/*
 * Stand-in for GroMore (com.bytedance.msdk, not served): a reward video ad. A load succeeds (loaded, then
 * cached) and leaves the ad ready; a show of a ready ad reports it shown, its video complete, its
 * reward verified (a video watched to its end) and the ad closed, on the main thread, and the ad is
 * used up. The reward verified names no amount of its own: the app pays what its server gives. No
 * mediation network stands behind it: network queries answer -1, null or an empty list.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.Collections;
import java.util.List;

public class GMRewardAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private GMRewardedAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        main.post(() -> {
            if (destroyed) {
                if (callback != null) callback.onRewardVideoLoadFail(new AdError(-1, "ad destroyed: " + adUnitId));
                return;
            }
            ready = true;
            if (callback != null) {
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            }
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void showRewardAd(Activity activity) {
        final GMRewardedAdListener l = listener;
        if (!isReady()) {
            if (l != null) main.post(() -> l.onRewardedAdShowFail(new AdError(-2, "ad not ready: " + adUnitId)));
            return;
        }
        ready = false;
        if (l == null) return;
        main.post(() -> {
            l.onRewardedAdShow();
            l.onVideoComplete();
            l.onRewardVerify(new RewardItem() {
            });
            l.onRewardedAdClosed();
        });
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        listener = null;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return Collections.emptyList();
    }

    public List<GMAdEcpmInfo> getAdLoadInfoList() {
        return Collections.emptyList();
    }

    public int getAdNetworkPlatformId() {
        return -1;
    }

    public String getAdNetworkRitId() {
        return null;
    }

    public String getPreEcpm() {
        return null;
    }
}
