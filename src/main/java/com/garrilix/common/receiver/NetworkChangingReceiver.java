/*
 * Relays system connectivity broadcasts to EventBus. When a CONNECTIVITY_ACTION intent arrives, it
 * waits 500 milliseconds and then posts a new NetworkChangeEvent on the default bus for
 * subscribers.
 */
package com.garrilix.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.garrilix.common.bean.walk.NetworkChangeEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.DelayedTaskUtil;
import unnamed.NamedRunnable;
import unnamed.Logger2;

public class NetworkChangingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents without an action are dropped before logging, so the equals call below is never
        // made on null.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Logger2.logDebug("NetworkChangingReceiver", "NetworkChangingReceiver action = " + action);
        // Only this action posts an event; any other action is logged and then ignored.
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            DelayedTaskUtil.postDelayed(new NamedRunnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new NetworkChangeEvent());
                }
            }, 500L);

        }
    }
}
