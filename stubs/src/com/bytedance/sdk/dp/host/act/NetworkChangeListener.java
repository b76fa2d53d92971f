/* Stand-in for the content SDK's NetworkChangeListener (not served): told the new and the
   previous network type (0 none, 1 wifi, 4 mobile) on each change. */
package com.bytedance.sdk.dp.host.act;

public interface NetworkChangeListener {
    void onNetworkChanged(int targetNetwork, int currentNetwork);
}
