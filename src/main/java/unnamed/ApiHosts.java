package unnamed;

/**
 * Addresses of the content API, all under ApiHost.getBaseUrl() (the built-in host, or the one set in
 * DPDebugTools.sHost).
 */
public final class ApiHosts {
    private ApiHosts() {
    }

    public static String getBaseUrl() {
        return ApiHost.getBaseUrl();
    }

    /** Draw (short video) feed pages. */
    public static String getFeedUrl() {
        return getBaseUrl() + "/dp/feed/draw";
    }

    /** The videos of one mix (series). */
    public static String getMixUrl() {
        return getBaseUrl() + "/dp/feed/mix";
    }

    /** Fresh video info for one video request id. */
    public static String getVideoModelUrl() {
        return getBaseUrl() + "/dp/video/info";
    }

    public static String getLikeUrl() {
        return getBaseUrl() + "/dp/user/like";
    }

    public static String getFollowUrl() {
        return getBaseUrl() + "/dp/user/follow";
    }

    public static String getTokenUrl() {
        return getBaseUrl() + "/dp/token";
    }

    public static String getConfigUrl() {
        return getBaseUrl() + "/dp/config";
    }

    public static String getDislikeUrl() {
        return getBaseUrl() + "/dp/dislike";
    }

    public static String getReportUrl() {
        return getBaseUrl() + "/dp/report";
    }

    public static String getShortUrlHost() {
        return getBaseUrl() + "/dp/short_url";
    }

    public static String getPublishUrl() {
        return getBaseUrl() + "/dp/comment/publish";
    }

    public static String getDeleteUrl() {
        return getBaseUrl() + "/dp/comment/delete";
    }

    /** The comment page (H5) of one video. */
    public static String getCommentUrl(String category, long groupId) {
        return getBaseUrl() + "/dp/comment/page?group_id=" + groupId + "&category=" + (category == null ? "" : category);
    }

    /** An author's videos, newest first. */
    public static String getAuthorFeedUrl() {
        return getBaseUrl() + "/dp/author/feed";
    }

    /** An author's mixes (series). */
    public static String getAuthorMixesUrl() {
        return getBaseUrl() + "/dp/author/mixes";
    }

    public static String getBlockUrl() {
        return getBaseUrl() + "/dp/author/block";
    }

    public static String getUnblockUrl() {
        return getBaseUrl() + "/dp/author/unblock";
    }

    /** The user's liked videos, one page from a cursor. */
    public static String getFavoriteVideosUrl() {
        return getBaseUrl() + "/dp/user/favorite/list";
    }

    /** Removes the user's liked videos that are no longer available. */
    public static String getCheckFavoritesUrl() {
        return getBaseUrl() + "/dp/user/favorite/clean";
    }

    /** The authors the user follows, one page from a cursor. */
    public static String getFollowListUrl() {
        return getBaseUrl() + "/dp/user/follow/list";
    }

    /** The liked-videos and followed-authors counts. */
    public static String getUserCountUrl() {
        return getBaseUrl() + "/dp/user/count";
    }
}
