/*
 * Holds one page of ItemInfo results from an API response, with its page number and a flag for
 * whether more pages follow.
 */
package unnamed;

import java.util.List;

public class PagedListState extends ApiResponse<List<ItemInfo>>{

    private boolean hasMore;
    private int page;

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotalCount(int count){

    }

    public boolean isHasMore() {
        return hasMore;
    }

    public int getPage() {
        return page;
    }
}
