/* Stand-in for the TNC (network routing config) SDK (not served): with no routing config every URL
   stays as it is, and request outcomes are logged. */
package com.bytedance.sdk.adtnc;

import android.util.Log;

import com.bytedance.sdk.adtnc.sdk.bean.TNCRequest;
import com.bytedance.sdk.adtnc.sdk.bean.TNCResponse;

public final class AdTNCSdk {
    private static final AdTNCSdk INSTANCE = new AdTNCSdk();

    private AdTNCSdk() {
    }

    public static AdTNCSdk getInstance() {
        return INSTANCE;
    }

    public String filterUrl(String appId, String url) {
        return url;
    }

    public void onResponse(String appId, TNCRequest request, TNCResponse response) {
        Log.d("AdTNCSdk", request.getUrl() + " -> " + response.getCode());
    }

    public void onError(String appId, TNCRequest request, Throwable error) {
        Log.d("AdTNCSdk", request.getUrl() + " failed: " + error);
    }
}
