/*
 * Requests self-rendered feed ads through the inherited feedLoader, asking for three ads per slot.
 */
package unnamed;

import com.ttshell.sdk.api.TTObNative;
import com.ttshell.sdk.api.model.TTObSlot;

/**
 * 信息流穿山甲自渲染
 */
class FeedObLoader extends BaseAdLoader {

    public FeedObLoader(AdRequestParams params) {
        super(params);
    }

    /**
     * 请求自渲染广告
     */
    @Override
    protected void loadAd() {
        int width = 375;
        int height = 211;
        // The 375x211 default holds only when both sizes are zero; for example, width 0 and height
        // 300 gives 0x300.
        if (params.getWidth() != 0 || params.getHeight() != 0) {
            width = params.getWidth();
            height = params.getHeight();
        }
        TTObSlot setup4 = new TTObSlot.Builder()
                .setCodeId(params.getCodeId())//广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .setObCount(3)
                .build();
        feedLoader.loadFeedOb(setup4, new TTObNative.FeedObListener() {

        });
    }
}
