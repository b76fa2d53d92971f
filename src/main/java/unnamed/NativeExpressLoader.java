/*
 * Loads a native express ad from a server bid string (adm) through the SDK's native loader, and
 * supplies the bidding token for this slot. When the bid is missing, the failure goes to the
 * callback, to the event tracker and to any per-slot listener registered with AdManager.
 */
package unnamed;

import android.text.TextUtils;

import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.utils.LG;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressLoader extends ExpressAdLoader {

    public NativeExpressLoader(AdRequestParams adRequest) {
        super(adRequest);
    }

    @Override
    protected void loadAds() {
    }

    @Override
    protected void loadAd(AdRequest aRequest, AdCallbacks.AdLoadCallback callback) {
        // With a null request or an empty adm there is nothing to pass to withBid, so the load
        // fails with code 0 before any SDK call.
        if (aRequest == null || TextUtils.isEmpty(aRequest.adm)) {
            reportLoadError(callback, 0, "adm is null");
            LG.d("AdLog-LoaderMix4VfNativeExpress", "load ad error rit: " + adRequest.getSlotId() + ", code = 0, msg = adm is null");
            return;
        }
        VfSlot slot = createSlotBuilder().withBid(aRequest.adm).build();
        vfNative.loadNtExpressVn(slot, new TTVfNative.NtExpressVfListener() {});
    }

    @Override
    public String getBiddingToken() {
        prepare();
        // The token comes from the same slot settings used for a load, without the bid string.
        return TTVfSdk.getVfManager().getBiddingToken(createSlotBuilder().build(), true, 5);
    }

    @Override
    public void onResume() {

    }

    /**
     * Reports in a fixed order: the callback if one is set, then the tracker every time, then the
     * AdManager listener found by slot key. The listener's extra map carries the slot id under
     * "ad_id".
     */
    private void reportLoadError(AdCallbacks.AdLoadCallback callback, int code, String msg) {
        if (callback != null) {
            callback.onAdFail(code, msg);
        }
        AdEventTracker.getInstance().trackLoadError(adRequest, code, msg);
        if (AdManager.getInstance().listeners != null) {
            Map<String, Object> extra = new HashMap<>();
            extra.put("ad_id", adRequest.getSlotId());
            IDPAdListener listener = AdManager.getInstance().listeners.get(adRequest.getSlotKey());
            if (listener != null) {
                listener.onDPAdRequestFail(code, msg, extra);
            }
        }
    }

}
