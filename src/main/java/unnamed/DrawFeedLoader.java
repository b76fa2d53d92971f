/*
 * Loads draw-feed express ads. load picks the express view size, then builds a slot that requests
 * three ads with deep links and passes it to ttObNative.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.ttshell.sdk.api.TTObNative;
import com.ttshell.sdk.api.model.TTObSlot;

class DrawFeedLoader extends AbstractAdLoader {

    public DrawFeedLoader(AdRequestParams params) {
        super(params);
    }

    @Override
    protected void load() {
        int expWidth = 0;
        int expHeight = 0;
        // The screen size in dp is used only when both values are 0; if just one is 0, the given
        // pair, including that 0, is used as it is.
        if (params.getExpressWidth() == 0 && params.getExpressHeight() == 0) {
            expWidth = DensityUtils.pxToDp(DensityUtils.getScreenWidth(InnerManager.getContext()));
            expHeight = DensityUtils.pxToDp(DensityUtils.getScreenHeight(InnerManager.getContext()));
        } else {
            expWidth = params.getExpressWidth();
            expHeight = params.getExpressHeight();
        }

        TTObSlot slot = new TTObSlot.Builder()
                .setCodeId(params.getCodeId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expWidth, expHeight)
                .setObCount(3)
                .build();
        ttObNative.loadExpressDrawFeedOb(slot, new TTObNative.NativeExpressObListener() {
        });
    }
}
