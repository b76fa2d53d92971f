/*
 * Builds an ad slot from the request params and asks the inherited ttObNative to load a reward
 * video with it.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.u169a;
import com.ttshell.sdk.api.TTObNative;
import com.ttshell.sdk.api.model.TTObSlot;

public class TTRewardVideoLoader extends TTObAdLoader {

    public TTRewardVideoLoader(AdRequestParams requestParams) {
        super(requestParams);
    }

    protected TTObSlot.Builder createSlotBuilder() {
        int expWidth;
        int expHeight;
        // Only when both dimensions are 0 are the sizes derived through u169a from the app
        // context. If just one of them is 0, the given pair is used unchanged.
        if (requestParams.getExpressWidth() == 0 && requestParams.getExpressHeight() == 0) {
            expWidth = u169a.ࢽ(u169a.න(InnerManager.getContext()));
            expHeight = u169a.ࢽ(u169a.ᑀ(InnerManager.getContext()));
        } else {
            expWidth = requestParams.getExpressWidth();
            expHeight = requestParams.getExpressHeight();
        }

        // Deep links are always enabled, and the code ID comes straight from the request.
        return new TTObSlot.Builder().setCodeId(requestParams.getCodeId()).setSupportDeepLink(true).setExpressViewAcceptedSize(expWidth, expHeight);
    }

    @Override
    protected void loadRewardVideo() {
        TTObSlot slot = createSlotBuilder().build();
        TTObNative.RewardVideoObListener adListener =
                new TTObNative.RewardVideoObListener() {
                };
        ttObNative.loadRewardVideoOb(slot, adListener);
    }

}
