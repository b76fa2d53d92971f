/*
 * Loads one full-screen video ad. createSlotBuilder turns the request params into a slot builder,
 * and loadAd builds it and passes it to the inherited vfNative loader with an empty listener.
 */
package unnamed;

import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.u169a;

public class FullScreenVideoAd extends BaseFullVideoLoader {

   public FullScreenVideoAd(AdRequestParams params) {
      super(params);
   }

   @Override
   protected void loadAd() {
      VfSlot slot = createSlotBuilder()
            .build();
      vfNative.loadFullVideoVs(slot, new TTVfNative.FullScreenVideoAdListener() {});
   }

   protected VfSlot.Builder createSlotBuilder() {
      final int expressViewWidth;
      final int expressViewHeight;
      // Without a configured size, fall back to half of the screen dimensions
      if (params.getExpressViewWidth() == 0 && params.getExpressViewHeight() == 0) {
         expressViewWidth = u169a.ࢽ(u169a.න(InnerManager.getContext())) / 2;
         expressViewHeight = u169a.ࢽ(u169a.ᑀ(InnerManager.getContext())) / 2;
      } else {
         expressViewWidth = params.getExpressViewWidth();
         expressViewHeight = params.getExpressViewHeight();
      }
      // Subclasses can override this and add settings before loadAd calls build. Every slot here
      // asks for one ad, orientation 1 and 300 by 300 images.
      return VfSlotUtils.createSlotBuilder(params)
            .setCodeId(params.getCodeId())
            .setSupportDeepLink(true)
            .setAdCount(1).setOrientation(1).setExpressViewAcceptedSize(expressViewWidth,
                  expressViewHeight)
            .setImageAcceptedSize(300, 300);
   }
}
