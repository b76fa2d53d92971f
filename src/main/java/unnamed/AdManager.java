package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Ad slots of the content pages. Slots are requested, preloaded and shown by code id; the host's ad
 * listener for a code is kept in listeners. No ad loader feeds the content pages in this app, so
 * a load finds no ad for its code and reports an error.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    public final Map<String, IDPAdListener> listeners = new HashMap<>();
    private final List<AdRequestParams> slots = new ArrayList<>();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    private void keep(AdRequestParams slot, IDPAdListener listener) {
        if (slot == null || TextUtils.isEmpty(slot.getCodeId())) {
            return;
        }
        if (!slots.contains(slot)) {
            slots.add(slot);
        }
        if (listener != null) {
            listeners.put(slot.getCodeId(), listener);
        }
    }

    /** Registers the slot for its ad type (1 draw, 2 banner, 4 native draw, 7 feed). */
    public void requestAd(int adType, AdRequestParams slot, IDPAdListener listener) {
        keep(slot, listener);
        LG.d("AdManager", "request type=" + adType + " code=" + (slot == null ? null : slot.getCodeId()));
    }

    public void preloadAd(int adType, AdRequestParams slot, IDPAdListener listener) {
        keep(slot, listener);
    }

    public void showAd(AdRequestParams slot, int position) {
        LG.d("AdManager", "show code=" + (slot == null ? null : slot.getCodeId()) + " at " + position);
    }

    /** Starts loading ads for the slot from the given list position; no loader is wired here. */
    public void preload(AdRequestParams slot, int position) {
        LG.d("AdManager", "preload code=" + (slot == null ? null : slot.getCodeId()) + " at " + position);
    }

    /** Whether an ad is loaded for the slot at the position; none is ever loaded here. */
    public boolean isAdReady(AdRequestParams slot, int position) {
        return false;
    }

    /** The author (ad account) the slot's ads come from; none without loaded ads. */
    public String getAuthor(AdRequestParams slot) {
        return null;
    }

    /** The loaded ad of the slot's code; none is ever loaded here. */
    public NativeAd findAd(AdRequestParams slot) {
        return null;
    }

    public void loadAds(AdRequestParams slot, AdRequest request, AdCallbacks.AdLoadCallback callback) {
        String codeId = request != null && !TextUtils.isEmpty(request.getCodeId()) ? request.getCodeId()
                : slot == null ? null : slot.getCodeId();
        if (callback != null) {
            callback.onAdError(-1, "no ad for code " + codeId);
        }
    }

    /** Drops the slots (and their listeners) tagged with the given host params hash. */
    public void releaseAds(int paramsHash) {
        Iterator<AdRequestParams> it = slots.iterator();
        while (it.hasNext()) {
            AdRequestParams slot = it.next();
            if (slot.getParamsHash() == paramsHash) {
                listeners.remove(slot.getCodeId());
                it.remove();
            }
        }
    }
}
