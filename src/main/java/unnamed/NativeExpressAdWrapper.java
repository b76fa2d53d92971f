/*
 * Wraps a TTNativeExpressAd so it can be shown as an interaction ad on an Activity and its dialog
 * closed again.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.bytedance.sdk.dp.utils.Reflector;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.reflect.Field;

public class NativeExpressAdWrapper extends BaseExpressAd {

    public NativeExpressAdWrapper(TTNativeExpressAd ad, long requestManagerId) {
        super(ad, requestManagerId);
    }

    @Override
    public void show(Context context) {
        // Only an Activity context shows anything; any other context, or a null ad, does nothing.
        if (context instanceof Activity) {
            if (expressAd != null) {
                expressAd.showInteractionExpressAd((Activity) context);
            }
        }
    }

    /**
     * 通过反射关闭展示的dialog
     */
    public void dismissDialog() {
        // Looks only at fields declared on the ad's runtime class and takes the first whose type
        // text contains android.app.Dialog. It dismisses that dialog if it is set and stops there.
        // Any throwable from reflection or the cast is swallowed, and the dialog stays as it was.
        if (expressAd != null) {
            try {
                Field[] fields = expressAd.getClass().getDeclaredFields();
                if (fields != null) {
                    for (Field f : fields) {
                        if (f.getGenericType().toString().contains("android.app.Dialog")) {
                            Dialog dialog = Reflector.with(expressAd).field(f.getName()).get(expressAd);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            break;
                        }
                    }
                }
            } catch (Throwable e) {
                // ignore
            }
        }
    }
}
