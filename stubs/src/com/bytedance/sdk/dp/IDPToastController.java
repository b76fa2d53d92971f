/* Stand-in for the content SDK's public IDPToastController (not served): a host may take over the
   SDK's toasts; returning true means the host showed it. */
package com.bytedance.sdk.dp;

import android.content.Context;

public interface IDPToastController {
    boolean onToast(Context context, String text, DPToastType type);
}
