/* Stand-in for the ad TNC SDK (com.bytedance.sdk.adtnc, not served): the store the SDK reads and writes its config through. */
package com.bytedance.sdk.adtnc.sdk.inter;

import android.content.Context;

import java.util.Map;

public interface AdTncProvider {
    String getString(Context context, String key, String defaultValue);

    void saveMap(Context context, Map<String, ?> map);
}
