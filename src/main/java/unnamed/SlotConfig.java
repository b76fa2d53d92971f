/*
 * Mutable holder for six configuration objects. It uses plain setters and getters with no checks,
 * so each field stays null until it is set.
 */
package unnamed;

public class SlotConfig {
    private FeedData adParams;
    private LoadConfig loadConfig;
    private PlayerConfig displayConfig;
    private PagedState cacheConfig;
    private RequestParams requestParams;
    private PageInfo pageInfo;

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setRequestParams(RequestParams requestParams) {
        this.requestParams = requestParams;
    }

    public RequestParams getRequestParams() {
        return requestParams;
    }

    public void setAdParams(FeedData adParams) {
        this.adParams = adParams;
    }

    public void setCacheConfig(PagedState cacheConfig) {
        this.cacheConfig = cacheConfig;
    }

    public void setLoadConfig(LoadConfig loadConfig) {
        this.loadConfig = loadConfig;
    }

    /**
     * The argument is not stored and no field changes.
     */
    public void setDuration(long duration) {
    }

    public FeedData getAdParams() {
        return adParams;
    }

    public LoadConfig getLoadConfig() {
        return loadConfig;
    }

    /**
     * Returns whatever setDisplayConfig last stored, or null if it was never called.
     */
    public PlayerConfig getDisplayConfig() {
        return displayConfig;
    }

    public void setDisplayConfig(PlayerConfig displayConfig) {
        this.displayConfig = displayConfig;
    }

    public PagedState getCacheConfig() {
        return cacheConfig;
    }
}
