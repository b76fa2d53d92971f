/* Stand-in for the Pangle ad SDK, ttshell family (com.ttshell.sdk, not served): the ad loader. Every load succeeds:
 * on the main thread it hands the listener the slot's count of ads (at least one). The listener
 * methods do nothing unless the caller overrides them. */
package com.ttshell.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.StandInAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.ttshell.sdk.api.model.TTObSlot;

import java.util.ArrayList;
import java.util.List;

public class TTObNative {
    private final Handler main = new Handler(Looper.getMainLooper());

    public TTObNative(Context context) {
    }

    private static List<TTNativeExpressAd> ads(TTObSlot slot) {
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.getObCount()); i++) {
            ads.add(new StandInAd());
        }
        return ads;
    }

    public void loadRewardVideoOb(TTObSlot slot, RewardVideoObListener listener) {
        main.post(() -> listener.onRewardVideoObLoad(new StandInAd()));
    }

    public void loadExpressDrawFeedOb(TTObSlot slot, NativeExpressObListener listener) {
        main.post(() -> listener.onNativeExpressObLoad(ads(slot)));
    }

    public void loadFeedOb(TTObSlot slot, FeedObListener listener) {
        main.post(() -> listener.onFeedObLoad(ads(slot)));
    }

    public interface RewardVideoObListener {
        default void onError(int code, String message) {
        }

        default void onRewardVideoObLoad(TTRewardVideoAd ad) {
        }
    }

    public interface NativeExpressObListener {
        default void onError(int code, String message) {
        }

        default void onNativeExpressObLoad(List<TTNativeExpressAd> ads) {
        }
    }

    public interface FeedObListener {
        default void onError(int code, String message) {
        }

        default void onFeedObLoad(List<TTNativeExpressAd> ads) {
        }
    }
}
