package unnamed;

import com.garrilix.common.bean.AdIdConfigBean;

/**
 * The ad ids the server assigned (AdIdConfigLoader saves them) and the user type the ad and
 * analytics reports carry.
 */
public class AdConfig {
    public static String tuiAdId = "";
    public static String adId = "";
    public static String answerBannerAdId = "";
    private static String rewardVideoId = "";

    public static void save(AdIdConfigBean bean) {
        rewardVideoId = valueOf(bean.getReward_video_id());
        tuiAdId = valueOf(bean.getTui_ad_id());
        adId = valueOf(bean.getFeed_ad_id());
        answerBannerAdId = valueOf(bean.getAnswer_banner_ad_id());
    }

    public static String getMSDKRewardVideoId() {
        return rewardVideoId;
    }

    /** Set by the app config (userData.isOld). */
    public static boolean isOldUser() {
        return MmkvStore.INSTANCE.decodeBool("KEY_IS_OLD_USER", false);
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }
}
