/* Stand-in for the content SDK's ActivityEventHub (not served): watches connectivity broadcasts and
   tells registered listeners the new and the previous network type. */
package com.bytedance.sdk.dp.host.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public final class ActivityEventHub {
    private static final List<NetworkChangeListener> LISTENERS = new ArrayList<>();
    private static BroadcastReceiver receiver;
    private static int lastType;

    private ActivityEventHub() {
    }

    @SuppressWarnings("deprecation")
    public static synchronized void register(NetworkChangeListener listener) {
        if (listener == null || LISTENERS.contains(listener)) {
            return;
        }
        LISTENERS.add(listener);
        if (receiver == null) {
            Context context = InnerManager.getContext();
            lastType = NetworkUtils.getNetworkType(context);
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    int current = NetworkUtils.getNetworkType(c);
                    int previous = lastType;
                    lastType = current;
                    for (NetworkChangeListener l : new ArrayList<>(LISTENERS)) {
                        l.onNetworkChanged(current, previous);
                    }
                }
            };
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized void unregister(NetworkChangeListener listener) {
        LISTENERS.remove(listener);
        if (LISTENERS.isEmpty() && receiver != null) {
            try {
                InnerManager.getContext().unregisterReceiver(receiver);
            } catch (Throwable ignored) {
            }
            receiver = null;
        }
    }
}
