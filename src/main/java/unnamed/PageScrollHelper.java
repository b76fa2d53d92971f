package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Holds image loading back while a pager is moving and lets it run again when it settles.
 */
public final class PageScrollHelper {
    private PageScrollHelper() {
    }

    public static void onIdle(Context context) {
        if (context != null) {
            Glide.with(context).resumeRequests();
        }
    }

    public static void onActive(Context context) {
        if (context != null) {
            Glide.with(context).pauseRequests();
        }
    }
}
