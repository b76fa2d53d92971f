package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a content feed.
 */
public class FeedResponse extends ApiResponse<List<FeedItem>> {
    private boolean hasMore;
    private int total;
    private String rawData;

    public List<FeedItem> getItems() {
        List<FeedItem> items = getData();
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(List<FeedItem> items) {
        setData(items);
    }

    /** The response text as it came, for the page cache. */
    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** How many items the whole list has (an author's works count); 0 when the answer has none. */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
