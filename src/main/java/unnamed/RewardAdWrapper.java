/*
 * Wraps a reward video ad so it can be shown, identified and described through the common
 * AdWrapper calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Map;

class RewardAdWrapper extends AdWrapper {
    private TTRewardVideoAd ad;

    RewardAdWrapper(TTRewardVideoAd ad, AdRequestParams params) {
        this.ad = ad;
    }

    @Override
    public void show(Context context) {
        // The ad is shown only from an Activity context; with any other context, or a null ad, the
        // method logs the check and does nothing else.
        boolean isActivity = context instanceof Activity;
        LG.d("AdLog-OpenRewardAd", "show reward: " + isActivity);
        if (isActivity) {
            TTRewardVideoAd rewardAd = this.ad;
            if (rewardAd != null) {
                rewardAd.showRewardVideoAd((Activity) context);
            }
        }
    }

    @Override
    public String getAdId() {
        // Both the id and the extra info are read from the wrapped ad through AdInfoUtils.
        return AdInfoUtils.getAdId(this.ad);
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return AdInfoUtils.getExtraInfo(this.ad);
    }
}
