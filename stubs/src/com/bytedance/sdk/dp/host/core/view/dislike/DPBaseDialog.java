/* Stand-in for the content SDK's dialog base of the dislike and report dialogs (not served): a
   framework Dialog over the given activity, in the given theme. */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.app.Activity;
import android.app.Dialog;

public class DPBaseDialog extends Dialog {
    public DPBaseDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }
}
