/* Stand-in for the content SDK's DislikeViewHelper (not served): shows the "not interested" panel
   next to the tapped view, in a popup. */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public final class DislikeViewHelper {
    private static final DislikeViewHelper INSTANCE = new DislikeViewHelper();

    private DislikeViewHelper() {
    }

    public static DislikeViewHelper getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, View anchor, DPDislikeRelativeLayout.Callback callback) {
        if (activity == null || anchor == null) {
            return;
        }
        DPDislikeRelativeLayout panel = new DPDislikeRelativeLayout(activity);
        final PopupWindow popup = new PopupWindow(panel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        panel.bind(callback, popup::dismiss);
        popup.showAsDropDown(anchor);
    }
}
