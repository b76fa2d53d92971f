/* Stand-in for the content SDK's ToastManager (not served): starts toast builders and keeps the
   last toast shown per activity so it can be cancelled. */
package com.bytedance.sdk.dp.host.toast;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.util.WeakHashMap;

public final class ToastManager {
    private static final WeakHashMap<Context, Toast> SHOWN = new WeakHashMap<>();

    private ToastManager() {
    }

    public static ToastBuilder getInstance(Context context) {
        return new ToastBuilder(context);
    }

    static void show(Context context, Toast toast) {
        Toast old = SHOWN.put(context, toast);
        if (old != null) {
            old.cancel();
        }
        toast.show();
    }

    public static void cancel(Activity activity) {
        Toast toast = SHOWN.remove(activity);
        if (toast != null) {
            toast.cancel();
        }
    }
}
