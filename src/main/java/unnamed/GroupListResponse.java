/*
 * An ApiResponse that carries a list of feed items plus a has-more flag; setTotal and setCount
 * accept values but keep nothing.
 */
package unnamed;

import java.util.List;

public class GroupListResponse extends ApiResponse<List<FeedItem>> {

    private boolean hasMore;

    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setTotal(int total) {
        // no-op
    }

    public void setCount(int count) {
        // no-op
    }
}
