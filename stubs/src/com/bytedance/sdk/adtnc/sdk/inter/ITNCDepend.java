/* Stand-in for the ad TNC SDK (com.bytedance.sdk.adtnc, not served): what the host supplies to it. */
package com.bytedance.sdk.adtnc.sdk.inter;

import android.content.Context;

public interface ITNCDepend {
    Context getContext();
}
