package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a content feed.
 */
public class FeedResponse extends ApiResponse<List<FeedItem>> {
    private boolean hasMore;

    public List<FeedItem> getItems() {
        List<FeedItem> items = getData();
        return items == null ? new ArrayList<>() : items;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
