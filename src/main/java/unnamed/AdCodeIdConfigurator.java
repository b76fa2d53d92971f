/*
 * Copies ad slot ids from the AdConfigManager configuration onto the parameter builders for single
 * video cards, video cards, grids, draw feeds and news. Each method does nothing when no config is
 * loaded. It sets a parameter only when the matching config string is non-empty, so a null or
 * empty id leaves whatever value the params already hold. The config is fetched again from the
 * singleton for every check instead of being read once into a local. For news, the params'
 * mIsOutside flag lets separate outside ids replace the regular ones.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;

public class AdCodeIdConfigurator {

    /**
     * Sets only the inner and native inner video card ids; unlike applyVideoCardIds, it never sets
     * the outer videoCardCodeId.
     */
    public static void applyVideoSingleCardIds(@NonNull DPWidgetVideoSingleCardParams params) {
        if (AdConfigManager.getInstance().getAdConfig() != null) {
            if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().videoCardInnerCodeId)) {
                params.adVideoCardInnerCodeId(AdConfigManager.getInstance().getAdConfig().videoCardInnerCodeId);
            }
            if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().nativeVideoCardInnerCodeId)) {
                params.nativeAdVideoCardInnerCodeId(AdConfigManager.getInstance().getAdConfig().nativeVideoCardInnerCodeId);
            }
        }
    }

    /**
     * Sets the outer card id as well as the same inner and native inner ids that
     * applyVideoCardIds' single-card sibling uses. Each id is checked on its own, so one empty id
     * does not block the others.
     */
    public static void applyVideoCardIds(@NonNull DPWidgetVideoCardParams params) {
        if (AdConfigManager.getInstance().getAdConfig() != null) {
            if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().videoCardCodeId)) {
                params.adVideoCardCodeId(AdConfigManager.getInstance().getAdConfig().videoCardCodeId);
            }
            if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().videoCardInnerCodeId)) {
                params.adVideoCardInnerCodeId(AdConfigManager.getInstance().getAdConfig().videoCardInnerCodeId);
            }
            if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().nativeVideoCardInnerCodeId)) {
                params.nativeAdVideoCardInnerCodeId(AdConfigManager.getInstance().getAdConfig().nativeVideoCardInnerCodeId);
            }
        }
    }

    public static void applyGridIds(@NonNull DPWidgetGridParams params) {
        if (AdConfigManager.getInstance().getAdConfig() != null) {
            // Card style 2 takes its ids only from the style2 fields, and any other style value
            // uses the grid fields. There is no fallback between the two sets: with mCardStyle 2
            // and an empty style2DrawCodeId, adDrawCodeId is not called even if gridDrawCodeId is
            // set.
            if (params.mCardStyle == 2) {
                if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().style2GridCodeId)) {
                    params.adGridCodeId(AdConfigManager.getInstance().getAdConfig().style2GridCodeId);
                }
                if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().style2DrawCodeId)) {
                    params.adDrawCodeId(AdConfigManager.getInstance().getAdConfig().style2DrawCodeId);
                }
                if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().style2NativeDrawCodeId)) {
                    params.nativeAdDrawCodeId(AdConfigManager.getInstance().getAdConfig().style2NativeDrawCodeId);
                }
            } else {
                if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().gridCodeId)) {
                    params.adGridCodeId(AdConfigManager.getInstance().getAdConfig().gridCodeId);
                }
                if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().gridDrawCodeId)) {
                    params.adDrawCodeId(AdConfigManager.getInstance().getAdConfig().gridDrawCodeId);
                }
                if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().gridNativeDrawCodeId)) {
                    params.nativeAdDrawCodeId(AdConfigManager.getInstance().getAdConfig().gridNativeDrawCodeId);
                }
            }
        }
    }

    /**
     * Sets the draw feed's regular and native ad ids from drawCodeId and nativeDrawCodeId, each
     * only when it is non-empty.
     */
    public static void applyDrawIds(@NonNull DPWidgetDrawParams params) {
        if (AdConfigManager.getInstance().getAdConfig() != null) {
            if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().drawCodeId)) {
                params.adCodeId(AdConfigManager.getInstance().getAdConfig().drawCodeId);
            }
            if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().nativeDrawCodeId)) {
                params.nativeAdCodeId(AdConfigManager.getInstance().getAdConfig().nativeDrawCodeId);
            }
        }
    }



    public static void applyNewsIds(@NonNull DPWidgetNewsParams params) {
        if (AdConfigManager.getInstance().getAdConfig() != null) {
            if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().newsListCodeId)) {
                params.adNewsListCodeId(AdConfigManager.getInstance().getAdConfig().newsListCodeId);
                // The outside override is checked only inside the branch for a non-empty base id.
                // If newsListCodeId is empty, an outside news list id is never applied, even with
                // mIsOutside true. With both ids set and mIsOutside true, the outside value is
                // written second and wins.
                if (params.mIsOutside && !TextUtils.isEmpty(AdConfigManager.getInstance().getOutsideNewsListCodeId())) {
                    params.adNewsListCodeId(AdConfigManager.getInstance().getOutsideNewsListCodeId());
                }
            }
            if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().relatedCodeId)) {
                params.adRelatedCodeId(AdConfigManager.getInstance().getAdConfig().relatedCodeId);
                if (params.mIsOutside && !TextUtils.isEmpty(AdConfigManager.getInstance().getOutsideRelatedCodeId())) {
                    params.adRelatedCodeId(AdConfigManager.getInstance().getOutsideRelatedCodeId());
                }
            }
            if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().newsFirstCodeId)) {
                params.adNewsFirstCodeId(AdConfigManager.getInstance().getAdConfig().newsFirstCodeId);
                if (params.mIsOutside && !TextUtils.isEmpty(AdConfigManager.getInstance().getOutsideNewsFirstCodeId())) {
                    params.adNewsFirstCodeId(AdConfigManager.getInstance().getOutsideNewsFirstCodeId());
                }
            }
            if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().newsSecondCodeId)) {
                params.adNewsSecondCodeId(AdConfigManager.getInstance().getAdConfig().newsSecondCodeId);
                if (params.mIsOutside && !TextUtils.isEmpty(AdConfigManager.getInstance().getOutsideNewsSecondCodeId())) {
                    params.adNewsSecondCodeId(AdConfigManager.getInstance().getOutsideNewsSecondCodeId());
                }
            }
            // videoFirstCodeId has no outside override. When the params are outside, the regular
            // id is still used for this slot.
            if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().videoFirstCodeId)) {
                params.adVideoFirstCodeId(AdConfigManager.getInstance().getAdConfig().videoFirstCodeId);
            }
            if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().videoSecondCodeId)) {
                params.adVideoSecondCodeId(AdConfigManager.getInstance().getAdConfig().videoSecondCodeId);
                if (params.mIsOutside && !TextUtils.isEmpty(AdConfigManager.getInstance().getOutsideVideoSecondCodeId())) {
                    params.adVideoSecondCodeId(AdConfigManager.getInstance().getOutsideVideoSecondCodeId());
                }
            }
            // The news draw id and its native counterpart follow the same pattern: regular id
            // first, then the outside id when the params are outside.
            if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().newsDrawCodeId)) {
                params.adNewsDrawCodeId(AdConfigManager.getInstance().getAdConfig().newsDrawCodeId);
                if (params.mIsOutside && !TextUtils.isEmpty(AdConfigManager.getInstance().getOutsideNewsDrawCodeId())) {
                    params.adNewsDrawCodeId(AdConfigManager.getInstance().getOutsideNewsDrawCodeId());
                }
            }
            if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().newsDrawNativeCodeId)) {
                params.adNewsDrawNativeCodeId(AdConfigManager.getInstance().getAdConfig().newsDrawNativeCodeId);
                if (params.mIsOutside && !TextUtils.isEmpty(AdConfigManager.getInstance().getOutsideNewsDrawNativeCodeId())) {
                    params.adNewsDrawNativeCodeId(AdConfigManager.getInstance().getOutsideNewsDrawNativeCodeId());
                }
            }
            // The config field newsInterstitialCodeId is passed to the setter named
            // adNewsInterstitialAdCodeId, for both the regular and the outside value.
            if (!TextUtils.isEmpty(AdConfigManager.getInstance().getAdConfig().newsInterstitialCodeId)) {
                params.adNewsInterstitialAdCodeId(AdConfigManager.getInstance().getAdConfig().newsInterstitialCodeId);
                if (params.mIsOutside && !TextUtils.isEmpty(AdConfigManager.getInstance().getOutsideNewsInterstitialCodeId())) {
                    params.adNewsInterstitialAdCodeId(AdConfigManager.getInstance().getOutsideNewsInterstitialCodeId());
                }
            }
        }
    }
}
