/*
 * Builds and sends analytics events for a video detail screen. Each report method checks its
 * inputs and derives category name, entry source and list entrance from the scene and category
 * codes through CategoryUtils. It then fills an EventBuilder, created with the tag, source and
 * shared map stored by setBaseInfo, with item identifiers and fixed fields, and calls report.
 * setBaseInfo therefore has to run before the report calls for them to carry those base values.
 * The only playback state is a flag: it lets one play event through, gates the matching over
 * event, and is cleared only by resetPlayState.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.core.DevInfo;

import java.util.Map;

import unnamed.EventBuilder;
import unnamed.FeedItem;
import unnamed.CategoryUtils;
import unnamed.EventParamUtils;

/**
 * The reporting methods depend on call order only through playReported. Every other method builds
 * its event from its arguments plus the three base fields, so those calls can come in any order.
 */
public class DetailEventReporter {

    /**
     * Event source, passed as the third argument of every EventBuilder.create call in this class.
     * It stays null until setBaseInfo runs.
     */
    private String source;
    /**
     * Log tag, passed as the first argument of every EventBuilder.create call in this class.
     */
    private String logTag;
    /**
     * Shared parameter map handed to every EventBuilder.create call. It is kept as the reference
     * setBaseInfo received, not a copy, so one map serves every event this reporter sends.
     */
    private Map<String, Object> extraParams;
    /**
     * True from a successful reportVideoPlay until resetPlayState. While true, further play events
     * are refused; while false, over events are refused. Trace: play sets it to true and sends;
     * over sends; a second over also sends, since over never clears it; reset sets it to false; a
     * later over is refused until the next play.
     */
    private boolean playReported = false;

    /**
     * Replaces all three base values together. Events already sent keep the values they were built
     * with, and playReported is left untouched, so changing base info does not re-enable a play
     * event.
     */
    public void setBaseInfo(String source, String logTag, Map<String, Object> params) {
        this.source = source;
        this.logTag = logTag;
        this.extraParams = params;
    }

    // -------------------------------------------- 播放 --------------------------------------------

    // 播放
    boolean reportVideoPlay(FeedItem item, int scene, int page, int comeWay, int category, String videoPlayType, String cachePlayReason, long sharerGroupId, DPRole role) {
        // A null item returns false before the flag is touched, so a later call with a real item
        // can still report.
        if (item == null) {
            return false;
        }
        // Refuses a second play event for the same playback until resetPlayState clears the flag.
        // The false return lets the caller tell this case apart from a sent event.
        if (playReported) {
            return false;
        }
        // The flag is set before the event is built. A second call is therefore refused even if
        // building or reporting this one does not complete.
        playReported = true;
        String categoryName = CategoryUtils.getCategoryName(scene, category);
        String enterFrom = CategoryUtils.getEnterFromWithRole(item, scene, category, role);
        String listEntrance = CategoryUtils.getListEntrance(scene, category);
        // With any role other than NONE the name is always the draw variant. With role NONE it
        // depends on scene and comeWay. Scene 2 with comeWay 0 gives video_play. Scene 0 with
        // comeWay 0 gives video_play_draw for a non-feed-style item and video_play for a
        // feed-style one. Any nonzero comeWay gives video_play_draw. reportVideoOver uses the same
        // test, so play and over events pair up under matching names.
        String event = (role != DPRole.NONE || ((scene == 0 || comeWay != 0) && (!item.isFeedStyle() || comeWay != 0))) ? "video_play_draw" : "video_play";
        // Every play event carries the same base fields: item identifiers, the derived category
        // name, entry source and list entrance, the fixed position "detail", the scene and
        // component types, and the caller's play type and cache reason strings.
        EventBuilder builder = EventBuilder.create(logTag, event, source, extraParams)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", CategoryUtils.getSceneType(scene))
                .putString("component_type", CategoryUtils.getComponentType(scene))
                .putString("video_play_type", videoPlayType)
                .putString("cache_play_reason", cachePlayReason);
        // Album fields are read from item.getMix() only when isMix is true, so items that are not
        // mixes never carry album_title, compilation_id or compilation_rank.
        if (item.isMix()) {
            builder.putString("album_title", item.getMix().getMixTitle());
            builder.putLong("compilation_id", item.getMix().getId());
            builder.putInt("compilation_rank", item.getMix().getEpisodeNumber());
        }
        // is_in_album is 1 only when the role-aware entry source equals exactly
        // "click_compilation". Only then is the previous page position, derived from the page
        // argument, added. Any other entry source yields 0 and no previous_page_position.
        if ("click_compilation".equals(enterFrom)) {
            builder.putString("previous_page_position", CategoryUtils.getPreviousPagePosition(page));
            builder.putInt("is_in_album", 1);
        } else {
            builder.putInt("is_in_album", 0);
        }
        // Root fields need both a non-root item and a positive sharer group id. A sharerGroupId of
        // 0 or below, or a root item, leaves out root_id and impr_count_from_root_gid. Both are
        // sent as strings built with String.valueOf.
        if (!item.isRootItem() && sharerGroupId > 0) {
            builder.putString("root_id", String.valueOf(sharerGroupId));
            builder.putString("impr_count_from_root_gid", String.valueOf(item.getImprCountFromRoot()));
        }
        // The item's own extra data is merged into the event last, after all the standard fields,
        // through EventParamUtils.combine of getExtra and getExtraParams.
        if (item.hasExtraParams()) {
            builder.putAll(EventParamUtils.combine(item.getExtra(), item.getExtraParams()));
        }
        builder.report();
        // True means the event was reported and the flag is now set.
        return true;
    }

    // 播放结束
    boolean reportVideoOver(FeedItem item, int scene, int page, int comeWay, long duration, int percent, int category, String videoPlayType, String cachePlayReason, long sharerGroupId, DPRole role) {
        // A null item returns false and leaves the flag as it was.
        if (item == null) {
            return false;
        }
        // An over event is sent only after a play event since the last reset. Unlike
        // reportVideoPlay, this method never changes the flag, so repeated calls each send an
        // event.
        if (!playReported) {
            return false;
        }
        String categoryName = CategoryUtils.getCategoryName(scene, category);
        String enterFrom = CategoryUtils.getEnterFromWithRole(item, scene, category, role);
        String listEntrance = CategoryUtils.getListEntrance(scene, category);
        // Same draw/non-draw test as in reportVideoPlay, giving video_over_draw or video_over
        // under exactly the conditions that give video_play_draw or video_play.
        String event = (role != DPRole.NONE || ((scene == 0 || comeWay != 0) && (!item.isFeedStyle() || comeWay != 0))) ? "video_over_draw" : "video_over";
        // Same fields as the play event plus duration and percent. percent arrives as an int and
        // is widened to long by putLong, so a value such as 75 is sent unchanged.
        EventBuilder builder = EventBuilder.create(logTag, event, source, extraParams)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putString("position", "detail")
                .putLong("duration", duration)
                .putLong("percent", percent)
                .putString("list_entrance", listEntrance)
                .putString("scene_type", CategoryUtils.getSceneType(scene))
                .putString("component_type", CategoryUtils.getComponentType(scene))
                .putString("video_play_type", videoPlayType)
                .putString("cache_play_reason", cachePlayReason);
        if (item.isMix()) {
            builder.putString("album_title", item.getMix().getMixTitle());
            builder.putLong("compilation_id", item.getMix().getId());
            builder.putInt("compilation_rank", item.getMix().getEpisodeNumber());
        }
        if ("click_compilation".equals(enterFrom)) {
            builder.putString("previous_page_position", CategoryUtils.getPreviousPagePosition(page));
            builder.putInt("is_in_album", 1);
        } else {
            builder.putInt("is_in_album", 0);
        }
        if (!item.isRootItem() && sharerGroupId > 0) {
            builder.putString("root_id", String.valueOf(sharerGroupId));
            builder.putString("impr_count_from_root_gid", String.valueOf(item.getImprCountFromRoot()));
        }
        if (item.hasExtraParams()) {
            builder.putAll(EventParamUtils.combine(item.getExtra(), item.getExtraParams()));
        }
        builder.report();
        return true;
    }

    /**
     * The only place the play flag is cleared. Call it when playback moves to another item so that
     * item's play event can be reported. Without it, every later reportVideoPlay returns false.
     */
    void resetPlayState() {
        playReported = false;
    }

    // -------------------------------------------- 右侧栏 --------------------------------------------

    // 用户点击头像
    void reportRtClickAvatar(FeedItem item, int scene, int category) {
        // Null item means no event. The right-column and bottom-bar reporters below share this
        // guard.
        if (item == null) {
            return;
        }
        String categoryName = CategoryUtils.getCategoryName(scene, category);
        // The right-column and later reporters use getEnterFrom without a role. The entry source
        // here can therefore differ from the one in play and over events, which use
        // getEnterFromWithRole.
        String enterFrom = CategoryUtils.getEnterFrom(item, scene, category);
        String listEntrance = CategoryUtils.getListEntrance(scene, category);
        // Same payload as rt_click_avatar_id below; the two differ only in event name.
        EventBuilder builder = EventBuilder.create(logTag, "rt_click_avatar", source, extraParams)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", CategoryUtils.getSceneType(scene))
                .putString("component_type", CategoryUtils.getComponentType(scene));
        builder.report();
    }

    // 视频页点击用户头像
    void reportRtClickAvatarId(FeedItem item, int scene, int category) {
        if (item == null) {
            return;
        }
        String categoryName = CategoryUtils.getCategoryName(scene, category);
        String enterFrom = CategoryUtils.getEnterFrom(item, scene, category);
        String listEntrance = CategoryUtils.getListEntrance(scene, category);
        // Identical fields to reportRtClickAvatar under a separate event name, so the two avatar
        // entry points can be counted apart.
        EventBuilder builder = EventBuilder.create(logTag, "rt_click_avatar_id", source, extraParams)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", CategoryUtils.getSceneType(scene))
                .putString("component_type", CategoryUtils.getComponentType(scene));
        builder.report();
    }

    // 右侧栏喜欢、点赞取消
    void reportLikeChange(boolean like, FeedItem item, int scene, int category, int page) {
        if (item == null) {
            return;
        }
        String categoryName = CategoryUtils.getCategoryName(scene, category);
        String enterFrom = CategoryUtils.getEnterFrom(item, scene, category);
        String listEntrance = CategoryUtils.getListEntrance(scene, category);
        // like true sends rt_like and false sends rt_unlike. The payload is the same either way.
        EventBuilder builder = EventBuilder.create(logTag, like ? "rt_like" : "rt_unlike", source, extraParams)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("enter_from", enterFrom)
                .putString("list_entrance", listEntrance)
                .putString("scene_type", CategoryUtils.getSceneType(scene))
                .putString("component_type", CategoryUtils.getComponentType(scene));
        builder.report();
    }

    // -------------------------------------------- 底栏 --------------------------------------------

    // 继续播放
    boolean reportShortVideoContinue(FeedItem item, int scene, int category) {
        // Returns false only for a null item. Any non-null item reports and returns true, so the
        // return value says nothing about duplicates.
        if (item == null) {
            return false;
        }
        String categoryName = CategoryUtils.getCategoryName(scene, category);
        String enterFrom = CategoryUtils.getEnterFrom(item, scene, category);
        String listEntrance = CategoryUtils.getListEntrance(scene, category);
        EventBuilder builder = EventBuilder.create(logTag, "shortvideo_continue", source, extraParams)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", CategoryUtils.getSceneType(scene))
                .putString("component_type", CategoryUtils.getComponentType(scene));
        builder.report();
        return true;
    }

    // 点击进度条
    void reportClickProgressBar(FeedItem item, int scene, long startTime, long endTime) {
        if (item == null) {
            return;
        }
        // The progress-bar event has no category argument. Category 0 is passed to all three
        // CategoryUtils lookups, so the derived values depend on scene alone.
        String categoryName = CategoryUtils.getCategoryName(scene, 0);
        String enterFrom = CategoryUtils.getEnterFrom(item, scene, 0);
        String listEntrance = CategoryUtils.getListEntrance(scene, 0);

        // Unlike most events here, this one has no category_server, scene_type or component_type.
        // It adds start_time, end_time, utm_source from DevInfo.sPartner, and the fixed
        // params_for_special value "open_news".
        EventBuilder builder = EventBuilder.create(logTag, "click_progress_bar", source, extraParams)
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putLong("start_time", startTime)
                .putLong("end_time", endTime)
                .putString("utm_source", DevInfo.sPartner)
                .putString("params_for_special", "open_news");
        builder.report();
    }

    // 暂停播放
    boolean reportShortVideoPause(FeedItem item, int scene, int category) {
        // As with reportShortVideoContinue, false means only a null item. Every other call reports
        // and returns true.
        if (item == null) {
            return false;
        }
        String categoryName = CategoryUtils.getCategoryName(scene, category);
        String enterFrom = CategoryUtils.getEnterFrom(item, scene, category);
        String listEntrance = CategoryUtils.getListEntrance(scene, category);

        EventBuilder builder = EventBuilder.create(logTag, "shortvideo_pause", source, extraParams)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", CategoryUtils.getSceneType(scene))
                .putString("component_type", CategoryUtils.getComponentType(scene));

        builder.report();
        return true;
    }

    // profile bar
    void reportClickProfileBar(int scene, FeedItem item, int category) {
        // Both the item and its author must be present, because author_id is read from the author.
        // Either one being null sends nothing.
        if (item == null || item.getAuthor() == null) {
            return;
        }
        String categoryName = CategoryUtils.getCategoryName(scene, category);
        String enterFrom = CategoryUtils.getEnterFrom(item, scene, category);
        String listEntrance = CategoryUtils.getListEntrance(scene, category);

        // author_id holds the author's getUrl() value. This event has no scene_type or
        // component_type fields.
        EventBuilder builder = EventBuilder.create(logTag, "click_bottom_profile_bar", source, extraParams)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("author_id", item.getAuthor().getUrl())
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("enter_from", enterFrom);
        builder.report();
    }

    // -------------------------------------------- 评论 --------------------------------------------

    // 关闭评论
    void reportCloseComment(FeedItem item, int scene, int category, long duration) {
        // Null item means no event. The comment reporters that take no such guard are noted below.
        if (item == null) {
            return;
        }
        String categoryName = CategoryUtils.getCategoryName(scene, category);
        String enterFrom = CategoryUtils.getEnterFrom(item, scene, category);
        String listEntrance = CategoryUtils.getListEntrance(scene, category);
        // stay_time is the caller's duration passed through as is. This class does not compute or
        // check it.
        EventBuilder builder = EventBuilder.create(logTag, "close_comment", source, extraParams)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", CategoryUtils.getSceneType(scene))
                .putString("component_type", CategoryUtils.getComponentType(scene))
                .putLong("stay_time", duration);
        builder.report();
    }

    // 评论列表下滑
    void reportCommentRollDown(FeedItem item, int scene, int category) {
        if (item == null) {
            return;
        }
        String categorys = CategoryUtils.getCategoryName(scene, category);
        String enterFrom = CategoryUtils.getEnterFrom(item, scene, category);
        String listEntrance = CategoryUtils.getListEntrance(scene, category);

        // from_page is always "detail_short_video_comment", the same value the enter_comment event
        // sends.
        EventBuilder builder = EventBuilder.create(logTag, "comment_roll_down", source, extraParams)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("from_page", "detail_short_video_comment")
                .putString("category_name", categorys)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", CategoryUtils.getSceneType(scene))
                .putString("component_type", CategoryUtils.getComponentType(scene));
        builder.report();
    }

    // 发表评论
    void reportRtPostComment(FeedItem item, int scene, int category) {
        // No null guard here: item's getters are called directly, so the caller must pass a
        // non-null item. The same holds for reportRtDeleteComment and reportCommentWriteButton.
        String categoryName = CategoryUtils.getCategoryName(scene, category);
        String listEntrance = CategoryUtils.getListEntrance(scene, category);
        String enterFrom = CategoryUtils.getEnterFrom(item, scene, category);

        // The post, delete and write-button events share one payload: no category_server,
        // scene_type or component_type, and utm_source taken from DevInfo.sPartner.
        EventBuilder builder = EventBuilder.create(logTag, "rt_post_comment", source, extraParams)
                .putString("category_name", categoryName)
                .putString("list_entrance", listEntrance)
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putLong("group_id", item.getGroupId())
                .putString("utm_source", DevInfo.sPartner)
                .putString("enter_from", enterFrom);
        builder.report();
    }

    // 删除评论
    void reportRtDeleteComment(FeedItem item, int scene, int category) {
        String categoryName = CategoryUtils.getCategoryName(scene, category);
        String listEntrance = CategoryUtils.getListEntrance(scene, category);
        String enterFrom = CategoryUtils.getEnterFrom(item, scene, category);

        // Same payload as the post-comment event under the rt_delete_comment name.
        EventBuilder builder = EventBuilder.create(logTag, "rt_delete_comment", source, extraParams)
                .putString("category_name", categoryName)
                .putString("list_entrance", listEntrance)
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putLong("group_id", item.getGroupId())
                .putString("utm_source", DevInfo.sPartner)
                .putString("enter_from", enterFrom);
        builder.report();
    }

    // clickCommentWriteButton
    void reportCommentWriteButton(FeedItem item, int scene, int category) {
        String categoryName = CategoryUtils.getCategoryName(scene, category);
        String listEntrance = CategoryUtils.getListEntrance(scene, category);
        String enterFrom = CategoryUtils.getEnterFrom(item, scene, category);

        // Same payload as the post and delete comment events under the comment_write_button name.
        EventBuilder builder = EventBuilder.create(logTag, "comment_write_button", source, extraParams)
                .putString("category_name", categoryName)
                .putString("list_entrance", listEntrance)
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putLong("group_id", item.getGroupId())
                .putString("utm_source", DevInfo.sPartner)
                .putString("enter_from", enterFrom);
        builder.report();
    }

    // 点击视频评论
    void reportEnterComment(FeedItem item, int scene, int category) {
        if (item == null) {
            return;
        }
        String categoryName = CategoryUtils.getCategoryName(scene, category);
        String enterFrom = CategoryUtils.getEnterFrom(item, scene, category);
        String listEntrance = CategoryUtils.getListEntrance(scene, category);
        // Sends the standard item fields plus the fixed from_page that reportCommentRollDown also
        // uses.
        EventBuilder builder = EventBuilder.create(logTag, "enter_comment", source, extraParams)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("from_page", "detail_short_video_comment")
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", CategoryUtils.getSceneType(scene))
                .putString("component_type", CategoryUtils.getComponentType(scene));
        builder.report();
    }

    // -------------------------------------------- 铃声 --------------------------------------------

    // 铃声按钮点击
    void reportRingtoneButtonClick(FeedItem item) {
        // The ringtone reporters share this guard and send only the four item identifiers:
        // category_server, group_id, item_id and group_source. They take no scene, category or
        // entry source.
        if (item == null) {
            return;
        }
        EventBuilder builder = EventBuilder.create(logTag, "ringtone_button_click", source, extraParams)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource());
        builder.report();
    }

    // 铃声标签点击
    void reportRingtoneLabelClick(FeedItem item) {
        if (item == null) {
            return;
        }
        // Same four ringtone fields as the button event; only the event name string differs.
        EventBuilder builder = EventBuilder.create(logTag, "ringtong_label_click", source, extraParams)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource());
        builder.report();
    }

    // 铃声图标点击
    void reportRingtoneIconClick(FeedItem item) {
        if (item == null) {
            return;
        }
        // Same four ringtone fields; only the event name differs.
        EventBuilder builder = EventBuilder.create(logTag, "ringtone_icon_click", source, extraParams)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource());
        builder.report();
    }

    // 铃声用户名点击
    void reportRingtoneUsernameClick(FeedItem item) {
        if (item == null) {
            return;
        }
        // Same four ringtone fields; only the event name differs.
        EventBuilder builder = EventBuilder.create(logTag, "ringtonge_username_click", source, extraParams)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource());
        builder.report();
    }

    // 铃声视频展示
    void reportRingtoneVideoShow(FeedItem item) {
        if (item == null) {
            return;
        }
        // Same four ringtone fields; only the event name differs.
        EventBuilder builder = EventBuilder.create(logTag, "ringtone_video_show", source, extraParams)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource());
        builder.report();
    }

    // -------------------------------------------- 频道 --------------------------------------------

    // 进入频道
    void reportEnterCategory(int scene, String enterMethod, FeedItem item) {
        // TextUtils.isEmpty is true for null and for "". Either one suppresses the event, so an
        // entry without a known method is never reported.
        if (TextUtils.isEmpty(enterMethod)) {
            return;
        }
        String categoryName = CategoryUtils.getCategoryName(scene, 0);
        // item is not checked in this method and goes straight to getEnterFrom. Category is fixed
        // at 0 for all three lookups.
        String enterFrom = CategoryUtils.getEnterFrom(item, scene, 0);
        String listEntrance = CategoryUtils.getListEntrance(scene, 0);

        // Carries no item identifiers, only channel-level fields plus the caller's enter method as
        // enter_type.
        EventBuilder builder = EventBuilder.create(logTag, "enter_category", source, extraParams)
                .putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putString("enter_type", enterMethod)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", CategoryUtils.getSceneType(scene))
                .putString("component_type", CategoryUtils.getComponentType(scene));
        builder.report();
    }

    // 停留频道
    void reportStayCategory(int scene, long duration, FeedItem item) {
        // No guard at all: a stay event is always sent, with duration passed through as stay_time.
        // item is only handed to getEnterFrom.
        String categoryName = CategoryUtils.getCategoryName(scene, 0);
        String enterFrom = CategoryUtils.getEnterFrom(item, scene, 0);
        String listEntrance = CategoryUtils.getListEntrance(scene, 0);
        EventBuilder builder = EventBuilder.create(logTag, "stay_category", source, extraParams)
                .putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putLong("stay_time", duration)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", CategoryUtils.getSceneType(scene))
                .putString("component_type", CategoryUtils.getComponentType(scene));
        builder.report();
    }

    // 频道页下拉刷新
    void reportCategoryRefreshPull(int scene) {
        // The refresh event uses the scene alone. No item or entry source is involved, and
        // category is fixed at 0.
        String categoryName = CategoryUtils.getCategoryName(scene, 0);
        String listEntrance = CategoryUtils.getListEntrance(scene, 0);

        EventBuilder builder = EventBuilder.create(logTag, "category_refresh_pull", source, extraParams)
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", CategoryUtils.getSceneType(scene))
                .putString("component_type", CategoryUtils.getComponentType(scene));
        builder.report();
    }

    // -------------------------------------------- 其他 --------------------------------------------

    // 预加载数据删除，删除数为 0 时不上报
    void reportPrestrainDelete(String refreshId, int preCount, int deleteCount) {
        // Zero or negative delete counts send nothing. For example, preCount 10 with deleteCount 0
        // is dropped, while deleteCount 3 sends pre_cnt 10 and pre_delete_cnt 3.
        if (deleteCount <= 0) {
            return;
        }
        // refreshId is sent as given, with no empty or null check.
        EventBuilder builder = EventBuilder.create(logTag, "prestrain_delete", source, extraParams)
                .putString("refresh_id", refreshId)
                .putInt("pre_cnt", preCount)
                .putInt("pre_delete_cnt", deleteCount);
        builder.report();
    }

    // 自定义事件
    void reportCustomEvent(String event, FeedItem item, int scene, int category) {
        // Null item means no event, even though the event name comes from the caller.
        if (item == null) {
            return;
        }
        String categoryName = CategoryUtils.getCategoryName(scene, category);
        String enterFrom = CategoryUtils.getEnterFrom(item, scene, category);
        String listEntrance = CategoryUtils.getListEntrance(scene, category);

        // The caller's event string becomes the event name unchanged, with the same standard item
        // fields as the share and dislike events.
        EventBuilder builder = EventBuilder.create(logTag, event, source, extraParams)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", CategoryUtils.getSceneType(scene))
                .putString("component_type", CategoryUtils.getComponentType(scene));
        builder.report();
    }

    void reportTabToEnd(int scene, String enterMethod, FeedItem item) {
        // Same empty-or-null enterMethod rule as reportEnterCategory.
        if (TextUtils.isEmpty(enterMethod)) {
            return;
        }
        String categoryName = CategoryUtils.getCategoryName(scene, 0);
        String enterFrom = CategoryUtils.getEnterFrom(item, scene, 0);
        String listEntrance = CategoryUtils.getListEntrance(scene, 0);
        // Same fields as enter_category, including enter_type, sent under the tab_to_end name.
        EventBuilder builder = EventBuilder.create(logTag, "tab_to_end", source, extraParams)
                .putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putString("enter_type", enterMethod)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", CategoryUtils.getSceneType(scene))
                .putString("component_type", CategoryUtils.getComponentType(scene));
        builder.report();
    }

    // 点击分享
    void reportClickShare(FeedItem item, int scene, int category) {
        if (item == null) {
            return;
        }
        String categoryName = CategoryUtils.getCategoryName(scene, category);
        String enterFrom = CategoryUtils.getEnterFrom(item, scene, category);
        String listEntrance = CategoryUtils.getListEntrance(scene, category);
        // Standard item fields under click_share_button. Share-specific details are not added
        // here.
        EventBuilder builder = EventBuilder.create(logTag, "click_share_button", source, extraParams)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("enter_from", enterFrom)
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("list_entrance", listEntrance)
                .putString("scene_type", CategoryUtils.getSceneType(scene))
                .putString("component_type", CategoryUtils.getComponentType(scene));
        builder.report();
    }

    // 不喜欢
    public void reportRtDislike(FeedItem item, int scene, int category) {
        if (item == null) {
            return;
        }
        String categoryName = CategoryUtils.getCategoryName(scene, category);
        String enterFrom = CategoryUtils.getEnterFrom(item, scene, category);
        String listEntrance = CategoryUtils.getListEntrance(scene, category);
        // Besides setBaseInfo, this is the only public method in the class, so it can be called
        // from outside the package. It sends the standard item fields under rt_dislike.
        EventBuilder builder = EventBuilder.create(logTag, "rt_dislike", source, extraParams)
                .putString("category_server", item.getCategoryServer())
                .putLong("group_id", item.getGroupId())
                .putLong("item_id", item.getItemId())
                .putInt("group_source", item.getGroupSource())
                .putString("category_name", categoryName)
                .putString("position", "detail")
                .putString("enter_from", enterFrom)
                .putString("list_entrance", listEntrance)
                .putString("scene_type", CategoryUtils.getSceneType(scene))
                .putString("component_type", CategoryUtils.getComponentType(scene));
        builder.report();
    }
}
