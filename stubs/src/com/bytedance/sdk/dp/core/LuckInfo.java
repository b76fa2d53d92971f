/* Stand-in for the content SDK's LuckInfo (not served): the host's luck (red packet) hooks: listeners
   told about playback and ads, and the callback that makes the luck view for a scene. */
package com.bytedance.sdk.dp.core;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPLuckListener;

public final class LuckInfo {
    public static IDPAdListener sGridAdListener;
    public static IDPAdListener sDrawAdListener;
    public static IDPLuckListener sGridListener;
    public static IDPLuckListener sDrawListener;
    public static Callback sCallback;

    private LuckInfo() {
    }

    /** The host's luck view for the scene, or null when the host set no callback. */
    public static View createLuckView(Context context, int scene) {
        return sCallback == null ? null : sCallback.createLuckView(context, scene);
    }

    public interface Callback {
        View createLuckView(Context context, int scene);
    }
}
