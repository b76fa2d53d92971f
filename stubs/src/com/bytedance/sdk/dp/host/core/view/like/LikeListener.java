/* Stand-in for the content SDK's LikeListener (not served): the like button's callbacks;
   onBeforeLike returning true vetoes the toggle. */
package com.bytedance.sdk.dp.host.core.view.like;

public interface LikeListener {
    boolean onBeforeLike(DPLikeButton button);

    void onLike(DPLikeButton button);

    void onUnlike(DPLikeButton button);
}
