package unnamed;

import android.content.Context;

/**
 * The live plugin: makes live room previews.
 */
public interface LiveService {
    LiveView makePreviewCoverView(Context context, String roomId, String imageUrl);
}
