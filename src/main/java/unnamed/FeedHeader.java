package unnamed;

import android.view.View;

/**
 * A host view pinned at the top of a feed.
 */
public class FeedHeader {
    private final View view;

    public FeedHeader(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
