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

    /** No ad was ready for a list position; the positions are the first ad, the spacing and the second ad. */
    public void trackFillFail(AdRequestParams slot, int firstPos, int followSep, int followPos, int itemIndex) {
        track("ad_fill_fail at " + itemIndex + " (" + firstPos + "/" + followSep + "/" + followPos + ")", slot);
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
