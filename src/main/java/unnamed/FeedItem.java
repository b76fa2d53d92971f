/*
 * Holds one feed cell parsed from server JSON and writes it back in the same key layout. fromJson
 * reads each key into a field and nests covers, author, video, music, ringtone, mix, live room and
 * up to three attached ads; toJson mirrors those keys. Attached ads are FeedItems parsed by the
 * same routine and forced to count as ads, so parsing and writing recurse through pre_ad, feed_ad
 * and interstitial_ad. Fields with setters but no JSON key, such as exposed, selected, read and
 * disliked, live only in memory and are left out by toJson. Getters such as getCoverUrl and isLive
 * derive their answer from several fields.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One cell of a content feed: a short video, a live room, an ad slot or another cell type, with its
 * author, counters, cover, music, mix and the ads attached to it. FeedResponseParser builds it from
 * the feed JSON and toJson writes the same shape back.
 */
public class FeedItem {
    private long groupId;
    /**
     * fromJson falls back to groupId here, so an item with only group_id carries the same value in
     * both ids.
     */
    private long itemId;
    private String title;
    /**
     * isLive compares this against "live_cell"; any other value is kept and written back as read.
     */
    private String cellType;
    private int itemType;
    private String category;
    private String categoryServer;
    private int groupSource;
    private int contentType;
    private String logId;
    private String shareUrl;
    private String videoRequestId;
    private String searchParams;
    private String trendingWords;
    private String uniqueId;
    private String liveUrl;
    /**
     * Holds the extra value as text whatever its JSON type, so toJson writes it back as a string.
     */
    private String extra;
    /**
     * Stays null unless the JSON has an extra_params object; hasExtraParams separates that case
     * from an empty map.
     */
    private Map<String, Object> extraParams;
    private long publishTime;
    private long timeMs;
    /** Flags the server attaches to the item; sent back when paging its author's videos. */
    private int extraFlags;
    /** The video is no longer available (deleted or hidden); a liked one is offered for clean-up. */
    private boolean completed;
    private int likeCount;
    private int commentCount;
    private int shareCount;
    private boolean like;
    private boolean ad;
    private boolean stick;
    private boolean hidden;
    private boolean collapsed;
    private boolean feedStyle;
    /**
     * Starts true to match the is_root fallback in fromJson, so an item built without JSON also
     * counts as a root.
     */
    private boolean rootItem = true;
    private int imprCountFromRoot;
    private String adCodeId;
    private String coverUrl;
    /**
     * Final and handed out directly by getCoverImages, so callers edit the same list that
     * getCoverUrl reads and toJson serialises.
     */
    private final List<CoverImage> coverImages = new ArrayList<>();
    /**
     * The author is kept in ItemInfo's general fields: fromJson and toJson map user_id, name,
     * avatar_url and follow onto url, title, label and enabled, so both methods must change
     * together.
     */
    private ItemInfo author;
    private VideoInfo2 video;
    /**
     * Parsed the same way as video, but getVideoUrl, getVideoSize and isVideo look only at video,
     * never at this field.
     */
    private VideoInfo2 preferredVideo;
    private int videoDuration;
    private Music music;
    private Ringtone ringtone;
    private Mix mix;
    private LiveInfo liveInfo;
    /**
     * The three attached ads. Each is a full FeedItem whose ad flag parseAd has set, and
     * releaseAds clears all three.
     */
    private FeedItem preAdItem;
    private FeedItem feedAdItem;
    private FeedItem interstitialAdItem;
    /**
     * adShown through localOnly change only through their setters. Neither fromJson nor toJson
     * touches them, so a JSON round trip resets them to false.
     */
    private boolean adShown;
    private boolean exposed;
    private boolean selected;
    private boolean fromApi;
    private boolean preloaded;
    private boolean localCache;
    private boolean localOnly;
    private String source;
    private int imageMode;
    private boolean dislikeDisabled;
    private boolean groupImage;
    private boolean largeImageMode;
    private boolean linkItem;
    private boolean locked;
    private boolean longVideo;
    /**
     * read and disliked, like the flags above, live only in memory and are not written by toJson.
     */
    private boolean read;
    private boolean disliked;
    private int heat;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCellType() {
        return cellType;
    }

    public int getItemType() {
        return itemType;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryServer() {
        return categoryServer;
    }

    public int getGroupSource() {
        return groupSource;
    }

    public int getContentType() {
        return contentType;
    }

    public String getLogId() {
        return logId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getVideoRequestId() {
        return videoRequestId;
    }

    public String getSearchParams() {
        return searchParams;
    }

    public String getTrendingWords() {
        return trendingWords;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getExtra() {
        return extra;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public boolean hasExtraParams() {
        return extraParams != null && !extraParams.isEmpty();
    }

    /** Seconds since the epoch. */
    public long getPublishTime() {
        return publishTime;
    }

    /** The feed time in ms; the next page is requested after the last item's time. */
    public long getTimeMs() {
        return timeMs;
    }

    public int getExtraFlags() {
        return extraFlags;
    }

    public boolean isCompleted() {
        return completed;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        // Clamps negatives to zero, so setLikeCount(-1) stores 0. fromJson assigns the field
        // directly and does not go through this clamp.
        this.likeCount = Math.max(likeCount, 0);
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        // Same clamp as setLikeCount: a count of -3 is stored as 0.
        this.commentCount = Math.max(commentCount, 0);
    }

    public int getShareCount() {
        return shareCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isAd() {
        return ad;
    }

    public boolean isLive() {
        // True for a live_cell cell type even without live_info, and for any cell that carried
        // live_info whatever its type; isVideo excludes both cases.
        return "live_cell".equals(cellType) || liveInfo != null;
    }

    /** A playable short video that is not an ad. */
    public boolean isVideo() {
        return !ad && !isLive() && video != null;
    }

    public boolean isMix() {
        return mix != null;
    }

    public boolean isStick() {
        return stick;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public boolean isFeedStyle() {
        return feedStyle;
    }

    public boolean isRootItem() {
        return rootItem;
    }

    public int getImprCountFromRoot() {
        return imprCountFromRoot;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public String getCoverUrl() {
        // TextUtils.isEmpty treats an empty cover_url like a missing one, so the first entry of
        // cover_list is used instead; with neither, the result is null.
        if (!TextUtils.isEmpty(coverUrl)) {
            return coverUrl;
        }
        return coverImages.isEmpty() ? null : coverImages.get(0).getUrl();
    }

    public List<CoverImage> getCoverImages() {
        return coverImages;
    }

    public ItemInfo getAuthor() {
        return author;
    }

    public void setAuthor(ItemInfo author) {
        this.author = author;
    }

    public VideoInfo2 getVideo() {
        return video;
    }

    public void setVideoInfo(VideoInfo2 video) {
        this.video = video;
    }

    public VideoInfo2 getPreferredVideo() {
        return preferredVideo;
    }

    public String getVideoUrl() {
        // Null when there is no video object; otherwise it is whatever VideoInfo2 reports as its
        // main URL.
        return video == null ? null : video.getMainUrl();
    }

    /** Seconds. */
    public int getVideoDuration() {
        return videoDuration;
    }

    public long getVideoSize() {
        // A zero result covers both the case of no video and a video whose size is 0.
        return video == null ? 0 : video.getSize();
    }

    public boolean hasMusic() {
        return music != null;
    }

    public Music getMusic() {
        return music;
    }

    public Ringtone getRingtone() {
        return ringtone;
    }

    public Mix getMix() {
        return mix;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public FeedItem getPreAdItem() {
        return preAdItem;
    }

    public FeedItem getFeedAdItem() {
        return feedAdItem;
    }

    public FeedItem getInterstitialAdItem() {
        return interstitialAdItem;
    }

    /** Drops the ad entries attached to this item. */
    public void releaseAds() {
        // Only this item's references are cleared and the ad objects themselves are left as they
        // are; toJson afterwards omits the pre_ad, feed_ad and interstitial_ad keys.
        preAdItem = null;
        feedAdItem = null;
        interstitialAdItem = null;
    }

    public boolean isAdShown() {
        return adShown;
    }

    public void setAdShown(boolean adShown) {
        this.adShown = adShown;
    }

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isFromApi() {
        return fromApi;
    }

    public void setFromApi(boolean fromApi) {
        this.fromApi = fromApi;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public boolean isLocalCache() {
        return localCache;
    }

    public void setLocalCache(boolean localCache) {
        this.localCache = localCache;
    }

    /** Given by the host rather than loaded from the feed. */
    public boolean isLocalOnly() {
        return localOnly;
    }

    public void setLocalOnly(boolean localOnly) {
        this.localOnly = localOnly;
    }

    /** The name of the article's source (media account). */
    public String getSource() {
        return source;
    }

    /** How many pictures a news row shows: 0 none, 1 one (right), 2 one (left), 3 three. */
    public int getImageMode() {
        return imageMode;
    }

    public boolean isDislikeDisabled() {
        return dislikeDisabled;
    }

    public boolean isGroupImage() {
        return groupImage;
    }

    /** A row shown as one large picture (ads mixed into the news list). */
    public boolean isLargeImageMode() {
        return largeImageMode;
    }

    /** An item that opens an outside link rather than an article. */
    public boolean isLinkItem() {
        return linkItem;
    }

    /** Pinned in place (like a stuck item) so no ad goes above it. */
    public boolean isLocked() {
        return locked;
    }

    public boolean isLongVideo() {
        return longVideo;
    }

    /** Left out of exposure statistics. */
    public boolean isExcluded() {
        // Reads the same field as isAd, so every ad is left out, including each one parseAd built.
        return ad;
    }

    /** Removed by the host's filter. */
    public boolean isFiltered() {
        // Backed by is_hidden, the same field isHidden returns.
        return hidden;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isDisliked() {
        return disliked;
    }

    public void setDisliked(boolean disliked) {
        this.disliked = disliked;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    static FeedItem fromJson(JSONObject json) {
        // Callers always get an item, never null: null input yields a fresh item with rootItem
        // true, an empty cover list and every other field at its Java default.
        FeedItem item = new FeedItem();
        if (json == null) {
            return item;
        }
        item.groupId = JSON.getLong(json, "group_id");
        // The item_id fallback uses the groupId read on the line above, so group_id must be read
        // first.
        item.itemId = JSON.getLong(json, "item_id", item.groupId);
        item.title = JSON.getString(json, "title", null);
        item.cellType = JSON.getString(json, "cell_type", null);
        item.itemType = JSON.getInt(json, "item_type");
        item.category = JSON.getString(json, "category", null);
        item.categoryServer = JSON.getString(json, "category_server", null);
        item.groupSource = JSON.getInt(json, "group_source");
        item.contentType = JSON.getInt(json, "content_type");
        item.logId = JSON.getString(json, "log_id", null);
        item.shareUrl = JSON.getString(json, "share_url", null);
        item.videoRequestId = JSON.getString(json, "video_request_id", null);
        item.searchParams = JSON.getString(json, "search_params", null);
        item.trendingWords = JSON.getString(json, "trending_words", null);
        item.uniqueId = JSON.getString(json, "unique_id", null);
        item.liveUrl = JSON.getString(json, "live_url", null);
        // Any JSON type is accepted and kept as its toString text; an object becomes its
        // serialised JSON.
        Object extra = JSON.getObject(json, "extra");
        item.extra = extra == null ? null : extra.toString();
        // Copies the top-level entries into a new HashMap; the nested values are the objects opt
        // returns from the parsed JSON.
        JSONObject params = JSON.getJsonObject(json, "extra_params");
        if (params != null) {
            item.extraParams = new HashMap<>();
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                item.extraParams.put(key, params.opt(key));
            }
        }
        item.publishTime = JSON.getLong(json, "publish_time");
        item.timeMs = JSON.getLong(json, "behot_time");
        item.likeCount = JSON.getInt(json, "digg_count");
        item.commentCount = JSON.getInt(json, "comment_count");
        item.shareCount = JSON.getInt(json, "share_count");
        item.like = JSON.getBoolean(json, "user_digg", false);
        item.ad = JSON.getBoolean(json, "is_ad", false);
        item.stick = JSON.getBoolean(json, "is_stick", false);
        item.hidden = JSON.getBoolean(json, "is_hidden", false);
        item.collapsed = JSON.getBoolean(json, "is_collapsed", false);
        item.feedStyle = JSON.getBoolean(json, "feed_style", false);
        // Falls back to true, matching the field initialiser.
        item.rootItem = JSON.getBoolean(json, "is_root", true);
        item.imprCountFromRoot = JSON.getInt(json, "impr_count_from_root");
        item.adCodeId = JSON.getString(json, "ad_code_id", null);
        item.source = JSON.getString(json, "source", null);
        item.imageMode = JSON.getInt(json, "image_mode");
        item.dislikeDisabled = JSON.getBoolean(json, "dislike_disabled", false);
        item.groupImage = JSON.getBoolean(json, "group_image", false);
        item.largeImageMode = JSON.getBoolean(json, "large_image", false);
        item.linkItem = JSON.getBoolean(json, "is_link", false);
        item.locked = JSON.getBoolean(json, "is_locked", false);
        item.longVideo = JSON.getBoolean(json, "long_video", false);
        item.heat = JSON.getInt(json, "heat");
        item.extraFlags = JSON.getInt(json, "extra_flags");
        // The is_invalid key feeds the completed flag, and toJson writes it back under the same
        // key.
        item.completed = JSON.getBoolean(json, "is_invalid", false);
        item.coverUrl = JSON.getString(json, "cover_url", null);
        // Entries that are not JSON objects are skipped, so the list can be shorter than the
        // array. An object entry without url still adds a cover whose url is null.
        JSONArray covers = JSON.getJsonArray(json, "cover_list");
        if (covers != null) {
            for (int i = 0; i < covers.length(); i++) {
                JSONObject cover = covers.optJSONObject(i);
                if (cover != null) {
                    item.coverImages.add(new CoverImage(JSON.getString(cover, "url", null),
                            JSON.getInt(cover, "width"), JSON.getInt(cover, "height")));
                }
            }
        }
        // total_favorited, follower_count and following_count go to the author's like, fans and
        // follow counts, and cover_url becomes the background URL; toJson writes each back under
        // the same key.
        JSONObject user = JSON.getJsonObject(json, "user_info");
        if (user != null) {
            ItemInfo author = new ItemInfo();
            author.setUrl(JSON.getString(user, "user_id", null));
            author.setTitle(JSON.getString(user, "name", null));
            author.setLabel(JSON.getString(user, "avatar_url", null));
            author.setEnabled(JSON.getBoolean(user, "follow", false));
            author.setDescription(JSON.getString(user, "description", null));
            author.setBackgroundUrl(JSON.getString(user, "cover_url", null));
            author.setLikeCount(JSON.getInt(user, "total_favorited"));
            author.setFansCount(JSON.getInt(user, "follower_count"));
            author.setFollowCount(JSON.getInt(user, "following_count"));
            author.setBlocked(JSON.getBoolean(user, "is_block", false));
            item.author = author;
        }
        // Both keys go through parseVideo, so a missing key leaves the field null and the item is
        // then not isVideo.
        item.video = parseVideo(JSON.getJsonObject(json, "video"));
        item.preferredVideo = parseVideo(JSON.getJsonObject(json, "preferred_video"));
        item.videoDuration = JSON.getInt(json, "video_duration");
        JSONObject music = JSON.getJsonObject(json, "music");
        if (music != null) {
            // The music name comes from the title key, the same key toJson writes getName to.
            item.music = new Music(JSON.getString(music, "title", null), JSON.getString(music, "cover_url", null));
        }
        JSONObject ringtone = JSON.getJsonObject(json, "ringtone");
        if (ringtone != null) {
            item.ringtone = new Ringtone(JSON.getString(ringtone, "title", null), JSON.getString(ringtone, "title_url", null),
                    JSON.getString(ringtone, "link_url", null));
        }
        JSONObject mix = JSON.getJsonObject(json, "mix_info");
        if (mix != null) {
            item.mix = new Mix(JSON.getLong(mix, "mix_id"), JSON.getString(mix, "title", null),
                    JSON.getInt(mix, "episode"), JSON.getInt(mix, "total"));
        }
        JSONObject live = JSON.getJsonObject(json, "live_info");
        if (live != null) {
            // Unlike the other live keys, source falls back to 1 and extra to an empty string.
            item.liveInfo = new LiveInfo(JSON.getLong(live, "room_id"), JSON.getLong(live, "start_time"),
                    JSON.getInt(live, "source", 1), JSON.getInt(live, "level"), JSON.getString(live, "extra", ""));
        }
        // Each ad object is parsed by the full fromJson through parseAd, so an ad may carry ads of
        // its own. The recursion stops at the first object without pre_ad, feed_ad or
        // interstitial_ad.
        item.preAdItem = parseAd(JSON.getJsonObject(json, "pre_ad"));
        item.feedAdItem = parseAd(JSON.getJsonObject(json, "feed_ad"));
        item.interstitialAdItem = parseAd(JSON.getJsonObject(json, "interstitial_ad"));
        return item;
    }

    /**
     * Forces ad to true after parsing and overrides any is_ad value, so isAd, isExcluded and
     * isVideo treat every attached ad as an ad.
     */
    private static FeedItem parseAd(JSONObject json) {
        if (json == null) {
            return null;
        }
        FeedItem ad = fromJson(json);
        ad.ad = true;
        return ad;
    }

    /**
     * video_id becomes the VideoInfo2 url, and the whole object is handed over so toJson can write
     * it back through getVideoInfo.
     */
    private static VideoInfo2 parseVideo(JSONObject json) {
        if (json == null) {
            return null;
        }
        VideoInfo2 video = new VideoInfo2();
        video.setUrl(JSON.getString(json, "video_id", null));
        video.setVideoInfo(json);
        return video;
    }

    /** The same JSON shape FeedResponseParser reads. */
    @NonNull
    public JSONObject toJson() {
        // Uses the key names fromJson reads, so fromJson can parse the result again; the
        // memory-only flags have no key and are not included.
        JSONObject json = JSON.build();
        JSON.putObject(json, "group_id", groupId);
        JSON.putObject(json, "item_id", itemId);
        JSON.putObject(json, "title", title);
        JSON.putObject(json, "cell_type", cellType);
        JSON.putObject(json, "item_type", itemType);
        JSON.putObject(json, "category", category);
        JSON.putObject(json, "category_server", categoryServer);
        JSON.putObject(json, "group_source", groupSource);
        JSON.putObject(json, "content_type", contentType);
        JSON.putObject(json, "log_id", logId);
        JSON.putObject(json, "share_url", shareUrl);
        JSON.putObject(json, "video_request_id", videoRequestId);
        JSON.putObject(json, "search_params", searchParams);
        JSON.putObject(json, "trending_words", trendingWords);
        JSON.putObject(json, "unique_id", uniqueId);
        JSON.putObject(json, "live_url", liveUrl);
        // Written as the string fromJson made, so an object that came in as extra goes out as a
        // JSON string.
        JSON.putObject(json, "extra", extra);
        // The key is omitted when extraParams is null, which keeps hasExtraParams false after a
        // re-parse.
        if (extraParams != null) {
            JSON.putObject(json, "extra_params", new JSONObject(extraParams));
        }
        JSON.putObject(json, "publish_time", publishTime);
        JSON.putObject(json, "behot_time", timeMs);
        JSON.putObject(json, "extra_flags", extraFlags);
        JSON.putObject(json, "is_invalid", completed);
        JSON.putObject(json, "digg_count", likeCount);
        JSON.putObject(json, "comment_count", commentCount);
        JSON.putObject(json, "share_count", shareCount);
        JSON.putObject(json, "user_digg", like);
        JSON.putObject(json, "is_ad", ad);
        JSON.putObject(json, "is_stick", stick);
        JSON.putObject(json, "is_hidden", hidden);
        JSON.putObject(json, "is_collapsed", collapsed);
        JSON.putObject(json, "feed_style", feedStyle);
        JSON.putObject(json, "is_root", rootItem);
        JSON.putObject(json, "impr_count_from_root", imprCountFromRoot);
        JSON.putObject(json, "ad_code_id", adCodeId);
        JSON.putObject(json, "source", source);
        JSON.putObject(json, "image_mode", imageMode);
        JSON.putObject(json, "dislike_disabled", dislikeDisabled);
        JSON.putObject(json, "group_image", groupImage);
        JSON.putObject(json, "large_image", largeImageMode);
        JSON.putObject(json, "is_link", linkItem);
        JSON.putObject(json, "is_locked", locked);
        JSON.putObject(json, "long_video", longVideo);
        JSON.putObject(json, "heat", heat);
        JSON.putObject(json, "cover_url", coverUrl);
        // cover_list is written even when empty, while the nested objects below are omitted when
        // their field is null.
        JSONArray covers = new JSONArray();
        for (CoverImage cover : coverImages) {
            JSONObject c = JSON.build();
            JSON.putObject(c, "url", cover.getUrl());
            JSON.putObject(c, "width", cover.getWidth());
            JSON.putObject(c, "height", cover.getHeight());
            covers.put(c);
        }
        JSON.putObject(json, "cover_list", covers);
        if (author != null) {
            JSONObject user = JSON.build();
            JSON.putObject(user, "user_id", author.getUrl());
            JSON.putObject(user, "name", author.getTitle());
            JSON.putObject(user, "avatar_url", author.getLabel());
            JSON.putObject(user, "follow", author.isEnabled());
            JSON.putObject(user, "description", author.getDescription());
            JSON.putObject(user, "cover_url", author.getBackgroundUrl());
            JSON.putObject(user, "total_favorited", author.getLikeCount());
            JSON.putObject(user, "follower_count", author.getFansCount());
            JSON.putObject(user, "following_count", author.getFollowCount());
            JSON.putObject(user, "is_block", author.isBlocked());
            JSON.putObject(json, "user_info", user);
        }
        if (video != null) {
            JSON.putObject(json, "video", video.getVideoInfo());
        }
        if (preferredVideo != null) {
            JSON.putObject(json, "preferred_video", preferredVideo.getVideoInfo());
        }
        JSON.putObject(json, "video_duration", videoDuration);
        if (music != null) {
            JSONObject m = JSON.build();
            JSON.putObject(m, "title", music.getName());
            JSON.putObject(m, "cover_url", music.getCoverUrl());
            JSON.putObject(json, "music", m);
        }
        if (ringtone != null) {
            JSONObject r = JSON.build();
            JSON.putObject(r, "title", ringtone.getTitle());
            JSON.putObject(r, "title_url", ringtone.getTitleUrl());
            JSON.putObject(r, "link_url", ringtone.getLinkUrl());
            JSON.putObject(json, "ringtone", r);
        }
        if (mix != null) {
            JSONObject m = JSON.build();
            JSON.putObject(m, "mix_id", mix.getId());
            JSON.putObject(m, "title", mix.getMixTitle());
            JSON.putObject(m, "episode", mix.getEpisodeNumber());
            JSON.putObject(m, "total", mix.getEpisodeCount());
            JSON.putObject(json, "mix_info", m);
        }
        if (liveInfo != null) {
            JSONObject l = JSON.build();
            JSON.putObject(l, "room_id", liveInfo.getRoomId());
            JSON.putObject(l, "start_time", liveInfo.getStartTime());
            JSON.putObject(l, "source", liveInfo.getSource());
            JSON.putObject(l, "level", liveInfo.getLevel());
            JSON.putObject(l, "extra", liveInfo.getExtra());
            JSON.putObject(json, "live_info", l);
        }
        if (preAdItem != null) {
            // Recursive, like parseAd: each attached ad also writes its own nested ads.
            JSON.putObject(json, "pre_ad", preAdItem.toJson());
        }
        if (feedAdItem != null) {
            JSON.putObject(json, "feed_ad", feedAdItem.toJson());
        }
        if (interstitialAdItem != null) {
            JSON.putObject(json, "interstitial_ad", interstitialAdItem.toJson());
        }
        return json;
    }

    public static class Music {
        private final String name;
        private final String coverUrl;

        /**
         * Package-private, so instances are created only within this package, here by fromJson.
         */
        Music(String name, String coverUrl) {
            this.name = name;
            this.coverUrl = coverUrl;
        }

        public String getName() {
            return name;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }

    /**
     * Holds a title and two links read from the ringtone key; any of the three may be null.
     */
    public static class Ringtone {
        private final String title;
        private final String titleUrl;
        private final String linkUrl;

        Ringtone(String title, String titleUrl, String linkUrl) {
            this.title = title;
            this.titleUrl = titleUrl;
            this.linkUrl = linkUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }

    /** The mix (series) a video belongs to, and its place in it. */
    public static class Mix {
        private final long id;
        private final String mixTitle;
        private final int episodeNumber;
        private final int episodeCount;

        /**
         * episodeNumber and episodeCount come from the episode and total keys, and nothing here
         * checks that the number lies within the count.
         */
        Mix(long id, String mixTitle, int episodeNumber, int episodeCount) {
            this.id = id;
            this.mixTitle = mixTitle;
            this.episodeNumber = episodeNumber;
            this.episodeCount = episodeCount;
        }

        public long getId() {
            return id;
        }

        public String getMixTitle() {
            return mixTitle;
        }

        public int getEpisodeNumber() {
            return episodeNumber;
        }

        public int getEpisodeCount() {
            return episodeCount;
        }
    }

    /**
     * Holds live room data from live_info; isLive treats the presence of this object alone as
     * enough.
     */
    public static class LiveInfo {
        private final long roomId;
        private final long startTime;
        private final int source;
        private final int level;
        private final String extra;

        LiveInfo(long roomId, long startTime, int source, int level, String extra) {
            this.roomId = roomId;
            this.startTime = startTime;
            this.source = source;
            this.level = level;
            this.extra = extra;
        }

        public long getRoomId() {
            return roomId;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getSource() {
            return source;
        }

        public int getLevel() {
            return level;
        }

        public String getExtra() {
            return extra;
        }
    }
}
