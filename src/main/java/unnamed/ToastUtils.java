/*
 * Shows SDK toasts. A host-supplied toast controller gets the first chance to handle each message;
 * otherwise a 3.5-second toast is built through ToastManager, with an optional custom view and
 * text sized for the article font setting. The convenience methods center the toast with no
 * offset.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.IDPToastController;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.toast.ToastBuilder;
import com.bytedance.sdk.dp.host.toast.ToastManager;

public class ToastUtils {

    public static void showTypedToast(Context context, String text, DPToastType toastType) {
        showToastInternal(context, null, Gravity.CENTER, 0, 0,
                text, false, toastType);
    }

    public static void showToast(Context context, String text) {
        showTypedToast(context, text, DPToastType.NONE);
    }

    public static void showToastInternal(Context context, View view, int gravity,
            int yOffset, int xOffset, String toast, boolean forceSystemToast,
            DPToastType toastType) {
        // forceSystemToast skips the host controller entirely.
        if (!forceSystemToast) {
            IDPToastController toastController = DevInfo.sToastController;
            // The controller returns true when it has shown the message itself, so the built-in
            // toast is not shown as well.
            if (toastController != null && toastController.onToast(context, toast, toastType)) {
                return;
            }
        }
        // Any Throwable from building or showing the toast is swallowed, so showing a toast never
        // throws to the caller.
        try {
            ToastBuilder builder = ToastManager.getInstance(context).setView(view)
                    .setDuration(3500).setGravity(gravity, yOffset, xOffset);
            // Only FONT_XL uses the larger text size; every other style keeps the default size.
            if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
                builder.setText(R.id.ttdp_toast_tip, toast,
                        context.getResources().getDimension(R.dimen.ttdp_toast_text_size_xl));
            } else {
                builder.setText(R.id.ttdp_toast_tip, toast);
            }
            builder.show();
        } catch (Throwable ignored) {}
    }

    public static void cancelToast(Context activity) {
        try {
            // Only an Activity context can cancel its toast; any other context does nothing.
            if (activity instanceof Activity) {
                ToastManager.cancel((Activity) activity);
            }
        } catch (Throwable ignored) {}
    }

    @Deprecated
    public static void showToastWithView(Context context, View view, String toast) {
        showToastInternal(context, view, Gravity.CENTER, 0, 0, toast, false, DPToastType.NONE);
    }

}
