/*
 * Shows the user's followed accounts as fixed-width cards, each with an avatar, a name and a
 * follow toggle, and opens an author page when a card is tapped. The constructor fixes the card
 * width and resolves the page scene once, before any row is bound. createItemHolder applies the
 * width, and bindItemHolder fills each row and wires its follow and card clicks. update(position)
 * repaints a single visible follow button through the RecyclerView captured on attach. setItems
 * deduplicates incoming pages by url before passing them to the base adapter.
 */
package com.bytedance.sdk.dp.proguard.favoritegrid;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPAuthor2Activity;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.host.core.view.DPCircleImage;
import com.bytedance.sdk.dp.proguard.author.AuthorParams;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DpUserStateHelper;
import unnamed.FollowManager;
import unnamed.ItemInfo;
import unnamed.PageSourceHelper;
import unnamed.ToastUtils;

public class UserFocusAdapter extends BaseListAdapter<ItemInfo> {

    /**
     * Supplies the card width (mWidth, in dp) and the scene used for the channel lookup and the
     * author page's reason.
     */
    private final DPWidgetUserProfileParam profileParam;

    /**
     * Handed unchanged to DPAuthor2Activity.open on every card click.
     */
    private final Map<String, Object> extraParams;

    /**
     * Card width in pixels, set by computeItemWidth in the constructor; createItemHolder only
     * overrides the layout width while this is above 0.
     */
    private int itemWidth = 0;
    /**
     * Cached by getScene and read directly by the follow and unfollow calls, so it must be
     * resolved before any click can happen.
     */
    private String pageScene;
    /**
     * Null until onAttachedToRecyclerView runs; update does nothing before that.
     */
    private RecyclerView recyclerView;

    public UserFocusAdapter(DPHomePageViewModel viewModel, DPWidgetUserProfileParam param, Map<String, Object> extraParams) {
        super(viewModel, DPWidgetUserProfileParam.PageType.USER_FOCUS_PAGE);
        this.profileParam = param;
        this.extraParams = extraParams;

        // The return value of getScene is dropped; the call is made only to fill pageScene.
        computeItemWidth();
        getScene();
    }

    /**
     * A width of 0 means full screen width; otherwise the dp value is converted, for example
     * mWidth 180 becomes dp2px(180) pixels.
     */
    private void computeItemWidth() {
        if (profileParam.mWidth == 0) {
            itemWidth = DensityUtils.getScreenWidth(InnerManager.getContext());
        } else {
            itemWidth = DensityUtils.dp2px(profileParam.mWidth);
        }
    }

    /**
     * An empty url shows the default head drawable with no request; otherwise the image loads as
     * RGB_565 with the same drawable as placeholder.
     */
    private void loadAvatar(FocusViewHolder holder, String url) {
        if (TextUtils.isEmpty(url)) {
            holder.avatarView.setImageResource(R.drawable.ttdp_head);
            return;
        }
        ImageRequest request = ImageLoader.with(holder.itemView.getContext()).load(url);
        request.tag("home_page");
        request.config(Bitmap.Config.RGB_565);
        request.placeholder(R.drawable.ttdp_head);
        request.prepare();
        request.into(holder.avatarView);
    }

    /**
     * Looks up the channel for the profile scene only while pageScene is empty, and falls back to
     * the fixed scene string when the lookup also yields nothing.
     */
    private String getScene() {
        if (TextUtils.isEmpty(pageScene)) {
            pageScene = PageSourceHelper.getChannel(profileParam.mScene);
        }
        if (TextUtils.isEmpty(pageScene)) {
            pageScene = "hotsoon_video_detail_draw";
        }
        return pageScene;
    }

    /**
     * Switches both the background shape and the label between the followed and not-followed
     * looks; a null button is ignored.
     */
    private void updateFollowButton(boolean isFollowed, TextView followButton) {
        if (followButton == null) {
            return;
        }
        if (isFollowed) {
            followButton.setBackgroundResource(R.drawable.ttdp_shape_author2_follow_yes);
            followButton.setText(R.string.ttdp_home_page_focused_text);
        } else {
            followButton.setBackgroundResource(R.drawable.ttdp_shape_author2_follow);
            followButton.setText(R.string.ttdp_home_page_focus_text);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Repaints one row's follow button from the item's current collected state. Rows that are off
     * screen have no holder and are skipped; they pick up the state on their next bind. Any
     * exception is swallowed.
     */
    public void update(int position) {
        if (recyclerView == null) {
            return;
        }
        try {
            final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder instanceof FocusViewHolder) {
                final FocusViewHolder viewHolder = (FocusViewHolder) holder;
                updateFollowButton(DpUserStateHelper.isCollected(getItem(position)), viewHolder.followView);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void bindItemHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final FocusViewHolder viewHolder = (FocusViewHolder) holder;
        // A null entry leaves the holder unbound, keeping whatever it last showed.
        final ItemInfo item = items.get(position);
        if (item == null) {
            return;
        }

        // The avatar url is taken from getLabel and the display name from getTitle.
        loadAvatar(viewHolder, item.getLabel());
        viewHolder.nameView.setText(item.getTitle());

        updateFollowButton(DpUserStateHelper.isCollected(item), viewHolder.followView);
        viewHolder.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State is read at click time rather than captured at bind, so successive taps
                // alternate between follow and unfollow.
                boolean isFollow = DpUserStateHelper.isCollected(item);
                // A true result from checkLogin stops the click; the second argument is true only
                // when the tap would follow.
                if (FollowManager.getInstance().checkLogin(v.getContext(), !isFollow)) {
                    return;
                }
                // A tap is dropped while a request for the same url is still pending, so requests
                // cannot overlap.
                if (FollowManager.getInstance().isFollowPending(item.getUrl())) {
                    return;
                }

                // The item flag and the button change before the request is sent, and updateUser
                // shares the changed item.
                if (!isFollow) {
                    item.setEnabled(true);
                    updateFollowButton(true, viewHolder.followView);
                    FollowManager.getInstance().updateUser(item);
                    FollowManager.getInstance().follow(0, item.getUrl(), 25, pageScene, null);
                } else {
                    item.setEnabled(false);
                    updateFollowButton(false, viewHolder.followView);
                    FollowManager.getInstance().updateUser(item);
                    FollowManager.getInstance().unfollow(0, item.getUrl(), 25, pageScene);
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the live adapter position because rows may have moved since bind;
                // NO_POSITION means the row is being removed or relaid out.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ItemInfo item = items.get(position);
                // Null items and items whose isChecked is true show a toast saying the account is
                // no longer valid, and no page opens.
                if (item == null || item.isChecked()) {
                    ToastUtils.showToast(v.getContext(), "该账号由于注销等原因，已失效");
                    return;
                }

                // Recomputed here instead of reading pageScene, with the same fallback string.
                String scene = PageSourceHelper.getChannel(profileParam.mScene);
                if (TextUtils.isEmpty(scene)) {
                    scene = "hotsoon_video_detail_draw";
                }

                String reason = profileParam.mScene;
                AuthorParams params = AuthorParams.newInstance();
                params.setProfileParams(profileParam);
                params.setPageIndex(3);
                params.setEnterFrom("click_homepage");
                DPAuthor2Activity.open(null, item, scene, reason, params, extraParams);
            }
        });
    }

    @Override
    public void setItems(List<ItemInfo> items) {
        // On an empty list the batch passes through as is, nulls and duplicates included.
        if (this.items.isEmpty()) {
            super.setItems(items);
        } else {
            // On a non-empty list, a null or empty batch is ignored.
            if (items == null || items.isEmpty()) {
                return;
            }
            // Append only the entries that are not already in the list
            Map<String, ItemInfo> mItems = new LinkedHashMap<>();
            int count = items.size();
            for (int i = 0; i <= count - 1; i++) {
                ItemInfo vh = items.get(i);
                if (vh == null) {
                    continue;
                }
                mItems.put(vh.getUrl(), vh);
            }
            Set<String> keys = mItems.keySet();
            int length = this.items.size();
            // Drops urls already in the list. With an existing u2, the example above leaves only
            // [C].
            for (int i = 0; i <= length - 1; i++) {
                ItemInfo vh = this.items.get(i);
                if (vh == null) {
                    continue;
                }
                if (keys.contains(vh.getUrl())) {
                    mItems.remove(vh.getUrl());
                }
            }
            List<ItemInfo> mList = new ArrayList<>();
            for (Map.Entry<String, ItemInfo> entry : mItems.entrySet()) {
                mList.add(entry.getValue());
            }
            // Passed on even when every entry was a duplicate and mList is empty.
            super.setItems(mList);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ttdp_item_focus, parent, false);
        if (itemWidth > 0) {
            // Keeps the inflated params when present and changes only their width; otherwise new
            // params use the card width and wrap_content height.
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp != null) {
                lp.width = itemWidth;
            } else {
                lp = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            v.setLayoutParams(lp);
        }
        return new FocusViewHolder(v);
    }

    /**
     * Caches the avatar, name and follow views once per inflated row so bind does no lookups.
     */
    private static class FocusViewHolder extends RecyclerView.ViewHolder {
        private final DPCircleImage avatarView;
        private final TextView nameView;
        private final TextView followView;

        public FocusViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.ttdp_user_avatar);
            nameView = itemView.findViewById(R.id.ttdp_user_name);
            followView = itemView.findViewById(R.id.ttdp_user_follow_text);
        }
    }
}
