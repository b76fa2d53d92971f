/* Stand-in for the Pangle ad SDK, bykv family (com.bykv.vk.openvk, not served): the ad loader. Every load succeeds:
 * on the main thread it hands the listener the slot's count of ads (at least one). The listener
 * methods do nothing unless the caller overrides them. */
package com.bykv.vk.openvk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.StandInAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayList;
import java.util.List;

public class TTVfNative {
    private final Handler main = new Handler(Looper.getMainLooper());

    public TTVfNative(Context context) {
    }

    public void loadNtExpressVn(VfSlot slot, NtExpressVfListener listener) {
        main.post(() -> {
            List<TTNtExpressObject> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new TTNtExpressObject());
            }
            listener.onNtExpressVnLoad(ads);
        });
    }

    public void loadFullVideoVs(VfSlot slot, FullScreenVideoAdListener listener) {
        main.post(() -> listener.onFullVideoVsLoad(new StandInAd()));
    }

    public void loadRdVideoVr(VfSlot slot, RdVideoVfListener listener) {
        main.post(() -> listener.onRdVideoVrLoad(new StandInAd()));
    }

    public interface NtExpressVfListener {
        default void onError(int code, String message) {
        }

        default void onNtExpressVnLoad(List<TTNtExpressObject> ads) {
        }
    }

    public interface FullScreenVideoAdListener {
        default void onError(int code, String message) {
        }

        default void onFullVideoVsLoad(TTFullScreenVideoAd ad) {
        }
    }

    public interface RdVideoVfListener {
        default void onError(int code, String message) {
        }

        default void onRdVideoVrLoad(TTRewardVideoAd ad) {
        }
    }
}
