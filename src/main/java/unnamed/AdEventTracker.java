package unnamed;

import com.bytedance.sdk.dp.utils.LG;

/**
 * Logs the playback of ads in content pages, per slot.
 */
public final class AdEventTracker {
    private static final AdEventTracker INSTANCE = new AdEventTracker();

    private AdEventTracker() {
    }

    public static AdEventTracker getInstance() {
        return INSTANCE;
    }

    private void track(String event, AdRequestParams slot) {
        LG.d("AdEventTracker", event + " code=" + (slot == null ? null : slot.getCodeId()));
    }

    public void trackPlayStart(AdRequestParams slot) {
        track("ad_play_start", slot);
    }

    public void trackPlayPause(AdRequestParams slot) {
        track("ad_play_pause", slot);
    }

    public void trackPlayContinue(AdRequestParams slot) {
        track("ad_play_continue", slot);
    }

    public void trackPlayProgress(AdRequestParams slot) {
        track("ad_play_progress", slot);
    }

    public void trackPlayComplete(AdRequestParams slot) {
        track("ad_play_over", slot);
    }
}
