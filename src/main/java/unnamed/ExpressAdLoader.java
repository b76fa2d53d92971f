/*
 * Requests express ads through the inherited vfNative. loadAds starts one slot load for each
 * requested count, and each load builds its slot from createSlotBuilder, which picks the accepted
 * view size from the request parameters.
 */
package unnamed;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.List;

class ExpressAdLoader extends BaseFullVideoLoader {

    public ExpressAdLoader(AdRequestParams params) {
        super(params);
    }

    @Override
    protected void loadAds() {
        // Each pass sends its own request, and each slot is built with an ad count of 3, so a
        // request count of 2 asks for six ads in all.
        for (int i = 0; i < params.getRequestCount(); i++) {
            loadExpressAd();
        }
    }

    private void loadExpressAd() {
        VfSlot slot = createSlotBuilder().build();
        vfNative.loadNtExpressVn(slot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNtExpressVnLoad(List<TTNtExpressObject> list) {
            }
        });
    }

    protected VfSlot.Builder createSlotBuilder() {
        int width;
        int height;
        // Only when both sizes are 0 does the width come from the device context while the height
        // stays 0. A size such as 0 by 200 is passed through as given.
        if (params.getExpressWidth() == 0 && params.getExpressHeight() == 0) {
            width = com.bytedance.sdk.dp.utils.u169a.ࢽ(com.bytedance.sdk.dp.utils.u169a.න(InnerManager
                    .getContext()));
            height = 0;
        } else {
            width = params.getExpressWidth();
            height = params.getExpressHeight();
        }
        return VfSlotUtils.createSlotBuilder(params).setCodeId(params.getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320);
    }


}
