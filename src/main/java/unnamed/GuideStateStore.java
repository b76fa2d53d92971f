/*
 * Process-wide singleton over a preferences store obtained from SpUtilsProvider. It offers paired
 * read and mark methods for two boolean flags, a whole-set read and write for watched video ids,
 * and a static whitelist check for integer codes. The draw-video flag is read once at construction
 * and afterwards served from memory, so outside writes to has_draw_video are not seen until the
 * next process.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.SPUtils;

import java.util.Set;

/**
 * 管理关注/点赞引导状态的单例。
 * <p>
 * 该类封装了对 {@link SPUtils} 的读取与写入，统一管理
 * 【是否已显示关注引导】、
 * 【是否已显示点赞引导】、
 * 【已观看视频集合】、
 * 【是否已展示过 draw 视频】
 * 等状态。
 */
public final class GuideStateStore {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed store.
     */
    private static volatile GuideStateStore instance;

    private SPUtils prefs;
    /**
     * In-memory copy of has_draw_video. It only ever goes from false to true.
     */
    private boolean hasDrawVideo = false;

    private GuideStateStore() {
        this.prefs = com.bytedance.sdk.dp.utils.SpUtilsProvider.getGuideSpUtils();
        this.hasDrawVideo = prefs.getBoolean("has_draw_video", false);
    }

    public static GuideStateStore getInstance() {
        if (instance == null) {
            synchronized (GuideStateStore.class) {
                if (instance == null) {
                    instance = new GuideStateStore();
                }
            }
        }
        return instance;
    }

    /**
     * 是否已展示关注引导
     */
    public boolean isFollowGuideShown() {
        return prefs.getBoolean("hadFollowGuideShown", false);
    }

    /**
     * 标记关注引导已展示
     */
    public void markFollowGuideShown() {
        prefs.put("hadFollowGuideShown", true);
    }


    /**
     * 是否已展示点赞引导
     */
    public boolean isLikeGuideShown() {
        return prefs.getBoolean("hadLikeGuideShown", false);
    }

    /**
     * 标记点赞引导已展示
     */
    public void markLikeGuideShown() {
        prefs.put("hadLikeGuideShown", true);
    }

    /**
     * True for exactly 100, 2, 15, 16, 19 and 20, and false for every other code.
     */
    public static boolean isSupportedCode(int code) {
        return code == 100 || code == 2 || code == 16 || code == 15 || code == 19 || code == 20;
    }

    public Set<String> getWatchedVideoSet() {
        // Returns null when no set has been stored yet.
        return prefs.getStringSet("hadWatchedVideoSet", null);
    }

    /**
     * 标记已展示过 draw 视频，返回标记前的状态
     */
    public boolean markDrawVideoShown() {
        // On a fresh install the first call returns false and persists true. Every later call, in
        // this process or the next, returns true without writing.
        boolean result = hasDrawVideo;
        if (!hasDrawVideo) {
            hasDrawVideo = true;
            prefs.put("has_draw_video", true);
        }
        return result;
    }

    public void setWatchedVideoSet(Set<String> videoIdSet) {
        // Overwrites the stored set as a whole. Callers add new ids to a set and then save it.
        prefs.put("hadWatchedVideoSet", videoIdSet);
    }
}
