/*
 * Applies like and dislike to feed items at once and rolls the change back if the server call
 * fails. Both go through updateLike, which keeps two LikeCache bits per group id: isLiked marks a
 * request in progress and blocks another until it ends, and flagOne holds the liked state. A
 * LikeEvent with the new state is queued first, the request goes through CardLoader, and on error
 * flagOne is restored, a failure toast is shown and a second event reverses the first.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.proguard.event.LikeEvent;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import unnamed.CardLoader;
import unnamed.FeedItem;
import unnamed.LikeCache;
import unnamed.LikeResponse;
import unnamed.ResponseCallback2;
import unnamed.ToastUtils;

public class DrawLikeHelper {
    public DrawLikeHelper() {
    }

    private static void showFailure(Context context, boolean like) {
        // Falls back to the app context when none is given; the error callbacks always pass null.
        ToastUtils.showToast(context == null ? InnerManager.getContext() : context, "操作失败，请重试");
    }

    /**
     * Returns false with no side effect while the network is active; offline it shows the failure
     * toast and returns true, so callers can stop early.
     */
    public static boolean handleOffline(@Nullable Context context, boolean like) {
        if (NetworkUtils.isActive(InnerManager.getContext())) {
            return false;
        }
        showFailure(context, like);
        return true;
    }

    public static void dislike(FeedItem item, String sourceFrom) {
        updateLike(false, item, sourceFrom);
    }

    private static void updateLike(boolean like, FeedItem item, String sourceFrom) {
        // Null items and group ids of zero or below are ignored.
        if (item != null && item.getGroupId() > 0) {
            // A call made while an earlier request for the same group id is pending is dropped,
            // not queued.
            if (!isLiked(item.getGroupId())) {
                LikeCache.getInstance().setLiked(item.getGroupId());
                if (like) {
                    LikeCache.getInstance().setFlagOne(item.getGroupId());
                } else {
                    LikeCache.getInstance().clearFlagOne(item.getGroupId());
                }
                LikeEvent event = new LikeEvent(item);
                event.setGroupId(item.getGroupId());
                event.setLiked(like);
                // The first event carries the item's count unchanged; only the rollback events
                // adjust it.
                event.setLikeCount(item.getLikeCount());
                event.enqueue();
                if (like) {
                    CardLoader.getInstance().like(sourceFrom, item.getGroupId(), new ResponseCallback2<LikeResponse>() {
                        @Override
                        public void onSuccess(LikeResponse response) {
                            LikeCache.getInstance().clearLiked(item.getGroupId());
                        }

                        @Override
                        public void onError(int code, String msg, @Nullable LikeResponse response) {
                            LikeCache.getInstance().clearLiked(item.getGroupId());
                            LikeCache.getInstance().clearFlagOne(item.getGroupId());
                            DrawLikeHelper.showFailure(null, true);
                            LikeEvent event = new LikeEvent(item);
                            event.setGroupId(item.getGroupId());
                            event.setLiked(false);
                            // Rolling back a like: with a count of 10 the event carries 9.
                            event.setLikeCount(item.getLikeCount() - 1);
                            event.enqueue();
                        }
                    });
                } else {
                    CardLoader.getInstance().dislike(sourceFrom, item.getGroupId(), new ResponseCallback2<LikeResponse>() {
                        @Override
                        public void onSuccess(LikeResponse response) {
                            LikeCache.getInstance().clearLiked(item.getGroupId());
                        }

                        @Override
                        public void onError(int code, String msg, @Nullable LikeResponse response) {
                            LikeCache.getInstance().clearLiked(item.getGroupId());
                            LikeCache.getInstance().setFlagOne(item.getGroupId());
                            DrawLikeHelper.showFailure(null, false);
                            LikeEvent event = new LikeEvent(item);
                            event.setGroupId(item.getGroupId());
                            event.setLiked(true);
                            // Rolling back a dislike: with a count of 10 the event carries 11.
                            event.setLikeCount(item.getLikeCount() + 1);
                            event.enqueue();
                        }
                    });
                }
            }
        }
    }

    /**
     * Reads LikeCache's isLiked bit, which updateLike sets before a request and clears when the
     * request ends.
     */
    public static boolean isLiked(long id) {
        return LikeCache.getInstance().isLiked(id);
    }

    public static void like(FeedItem item, String sourceFrom) {
        updateLike(true, item, sourceFrom);
    }

    /**
     * Reads the flagOne bit that like sets and dislike clears.
     */
    public static boolean hasFlagOne(long lId) {
        return LikeCache.getInstance().hasFlagOne(lId);
    }
}
