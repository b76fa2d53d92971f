/*
 * Single hook that initialises a view from a context, a request id and the SDK config.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.dp.DPSdkConfig;

public interface ViewInitializer {
    void init(Context context, String requestId, DPSdkConfig config);
}
