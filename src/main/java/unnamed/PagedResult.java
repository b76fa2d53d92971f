/*
 * Response model for one page of feed items, adding a page number and a has-more flag to the
 * inherited response fields.
 */
package unnamed;

import java.util.List;

/**
 * 带分页信息的通用请求数据模型
 */
public class PagedResult extends ApiResponse<List<FeedItem>> {


    private boolean hasMore;
    private int page;

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setOffset(int offset) {
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public int getPage() {
        return page;
    }
}
