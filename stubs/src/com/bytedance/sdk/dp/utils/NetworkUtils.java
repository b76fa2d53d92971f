/* Stand-in for the content SDK's NetworkUtils (not served): network state from ConnectivityManager.
   Types: 0 none, 1 wifi, 4 mobile (any other connected type). */
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo info(Context context) {
        try {
            Context ctx = context != null ? context : InnerManager.getContext();
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Throwable e) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isActive(Context context) {
        NetworkInfo info = info(context);
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    public static int getNetworkType(Context context) {
        NetworkInfo info = info(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 4;
    }

    /** Wifi and mobile count as strong; no network does not. */
    public static boolean isStrongNetwork(int type) {
        return type != 0;
    }

    public static boolean isStrongNetwork(Context context) {
        return isStrongNetwork(getNetworkType(context));
    }

    /** The network type as the API's "ac" parameter names it: wifi, mobile or none. */
    public static String getNetworkTypeString(Context context) {
        int type = getNetworkType(context);
        return type == 1 ? "wifi" : type == 4 ? "mobile" : "none";
    }
}
