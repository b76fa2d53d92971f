/* Stand-in for the content SDK's public DPVideoCardDislikeView (not served): a dislike button a
   host hands the video card in place of the built-in one, with its own window. */
package com.bytedance.sdk.dp;

import android.view.View;

public abstract class DPVideoCardDislikeView {
    public abstract View getDislikeView();

    /** Shows the host's window; true when it handles the click, false to use the built-in panel. */
    public abstract boolean showDislikeWindow(View anchor, DislikeCallback callback);

    public interface DislikeCallback {
        void onDislike();
    }
}
