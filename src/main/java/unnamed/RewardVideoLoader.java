/*
 * Loads a reward video ad through the vfNative instance inherited from BaseFullVideoLoader: load
 * builds a VfSlot from the request parameters via createSlotBuilder and passes it to loadRdVideoVr
 * with an anonymous listener whose body declares nothing.
 */
package unnamed;

import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.u169a;

public class RewardVideoLoader extends BaseFullVideoLoader {

    public RewardVideoLoader(AdRequestParams params) {
        super(params);
    }

    protected VfSlot.Builder createSlotBuilder() {
        int expectW = 0;
        int expectH = 0;
        // The size comes from the u169a helpers applied to the application context only when both
        // width and height are 0; otherwise the given values are used as they are, even when one
        // of them is 0.
        if (params.getWidth() == 0
                && params.getHeight() == 0) {
            expectW = u169a.ࢽ(u169a.න(InnerManager.getContext()));
            expectH = u169a.ࢽ(u169a.ᑀ(InnerManager.getContext()));
        } else {
            expectW = params.getWidth();
            expectH = params.getHeight();
        }
        return VfSlotUtils.createSlotBuilder(params)
                .setCodeId(params.getCodeId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expectW, expectH);
    }

    @Override
    protected void load() {
        VfSlot slot = createSlotBuilder().build();

        vfNative.loadRdVideoVr(slot, new TTVfNative.RdVideoVfListener() {

        });
    }
}
