/*
 * Static checks that combine FeedSettings, the AdService and FollowManager to decide whether feed
 * cards, ads and channels apply. Two copy methods move user state from a CommentEvent onto an
 * ItemInfo or onto a FeedItem's author. Every method reads the shared singletons on each call, and
 * none keeps state of its own.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.event.CommentEvent;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

public class DpUserStateHelper {

    /**
     * 当前卡片是否需要展示。
     *
     * @param code feed流接口code
     */
    public static boolean isCardVisible(int code) {
        // True only when the home-tab-one check passes and FeedSettings is not in mode zero.
        return isTypeAllowed(code) && !FeedSettings.getInstance().isModeZero();
    }

    /**
     * 是否允许开启广告
     *
     * @param code feed流接口code
     */
    public static boolean isAdAllowed(int code){
        // A code of 100 makes the result false, and because of short-circuiting neither the ad
        // service nor FeedSettings is queried then. For any other code, both the service and
        // isEnabledQ must be true.
        return code != 100 && ServiceManager.getInstance().getService(AdService.class).isEnabled() && FeedSettings.getInstance().isEnabledQ();
    }

    /**
     * 视频信息本身可用，或其链接已关注时返回 true。
     *
     * @param itemInfo 视频信息
     */
    public static boolean isCollected(ItemInfo itemInfo) {
        // A null item counts as not collected. FollowManager is consulted only when the item
        // itself is not enabled.
        if (itemInfo == null) {
            return false;
        }

        if (itemInfo.isEnabled()) {
            return true;
        }

        return FollowManager.getInstance().isFollowed(itemInfo.getUrl());
    }

    /**
     * 是否允许当前类型的Feed流展示
     *
     * @param code feed流接口code
     */
    public static boolean isTypeAllowed(int code) {
        // The result comes only from FeedSettings' home-tab check; the code argument is not read.
        return FeedSettings.getInstance().isHomeTabOne();
    }

    /**
     * 是否是全部channel。
     *
     * @param tag channel
     */
    public static boolean isAllChannel(String tag) {
        // Only the exact tag "__all__" can yield true, and only if FeedSettings holds a value for
        // it. A null or empty tag gives false.
        if (!TextUtils.isEmpty(tag)) {
            if (tag.equals("__all__")) {
                return FeedSettings.getInstance().getTagValue(tag) != null;
            }
        }
        return false;
    }

    /**
     * 将用户操作详情，应用到视频信息上
     *
     * @param itemInfo     最原始的视频信息
     * @param commentEvent 用户操作详情
     */
    public static void applyUserStateToItem(ItemInfo itemInfo, CommentEvent commentEvent) {
        if (itemInfo == null || commentEvent == null) {
            return;
        }

        // When the event carries an item, five fields are copied from it. Otherwise, unless the
        // event is empty, only the enabled flag is set, to the inverse of blocked: blocked true
        // gives enabled false.
        if (commentEvent.getItem() != null) {
            itemInfo.setChecked(commentEvent.getItem().isChecked());
            itemInfo.setEnabled(commentEvent.getItem().isEnabled());
            itemInfo.setToken(commentEvent.getItem().getToken());
            itemInfo.setLabel(commentEvent.getItem().getLabel());
            itemInfo.setTitle(commentEvent.getItem().getTitle());
        } else if (!commentEvent.isEmpty()) {
            boolean isEnabled = commentEvent.isBlocked();
            itemInfo.setEnabled(!isEnabled);
        }
    }

    /**
     * 缓存模式开启，且 uid 与 token 均不为空时返回 true。
     */
    public static boolean isLoginWithIds(String uid, String token) {
        boolean isEnabled = FeedSettings.getInstance().isCacheModeTwo();
        return isEnabled && (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token));
    }

    /**
     * 将用户操作详情，应用到视频信息上
     *
     * @param feedItem     Feed列表项
     * @param commentEvent 用户操作详情
     */
    public static void applyUserStateToView(FeedItem feedItem, CommentEvent commentEvent) {
        if (feedItem == null || commentEvent == null) {
            return;
        }

        // Unlike the item variant, this replaces the whole author object with the event's item.
        // The fallback branch requires getAuthor() to return a non-null author.
        if (commentEvent.getItem() != null) {
            feedItem.setAuthor(commentEvent.getItem());
        } else if (!commentEvent.isEmpty()) {
            boolean isEnabled = commentEvent.isBlocked();
            feedItem.getAuthor().setEnabled(!isEnabled);
        }
    }

    /**
     * 是不是首页的第一个tab
     */
    public static boolean isHomeTab() {
        // This is the same check as isTypeAllowed, without a code argument.
        return FeedSettings.getInstance().isHomeTabOne();
    }
}
