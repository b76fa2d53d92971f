package unnamed;

/**
 * One ad load: the code id and the feed item the ad belongs to.
 */
public class AdRequest {
    private String codeId;
    private FeedItem feedItem;

    public static AdRequest create() {
        return new AdRequest();
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public FeedItem getFeedItem() {
        return feedItem;
    }

    public void setFeedItem(FeedItem feedItem) {
        this.feedItem = feedItem;
    }
}
