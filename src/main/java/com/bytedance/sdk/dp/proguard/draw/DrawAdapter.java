/*
 * Adapter for a paged list of feed items. It picks a holder class for each kind of item and tracks
 * which page is active. Items whose author url equals userId are removed on every setData, addData
 * and addDataAt. onPageSelected moves the active holder: the old holder is deactivated and stopped
 * before the new one is told it is selected. replaceData, releaseHolder and onUserInvisible act on
 * that same current holder. Loaders, mode, channel, source and params from the setters are passed
 * to holders only when createHolder builds them.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.host.core.view.BaseViewAdapter;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AdRequestParams;
import unnamed.DpUserStateHelper;
import unnamed.FeedItem;
import unnamed.ItemInfo;
import unnamed.VideoInfo2;

public class DrawAdapter extends BaseViewAdapter {
    private Map<String, Object> extra;
    private int mode;
    private String channelId;
    private String source;
    private AdRequestParams adLoader;
    private AdRequestParams bottomLoader;
    private AdRequestParams footerLoader;
    private AdRequestParams contentLoader;
    private int offset = 0;
    private int channelType = 0;
    /**
     * -1 means no page is selected; replaceData resets the value to this.
     */
    private int selectedPosition = -1;
    /**
     * One entry is added on each getItem call for an ad, live or video item, so repeated calls for
     * the same position add more entries. getTotalCount adds the size of this list to the item
     * count.
     */
    private List<PendingMark> pendingMarks = new ArrayList<>();
    /**
     * The holder of the selected page; it is set by onPageSelected and cleared by replaceData.
     */
    private DrawViewHolder currentHolder;
    private DrawAdapterListener listener;
    private DPWidgetDrawParams drawParams;
    private String userId;

    public DrawAdapter(Context context, Map<String, Object> extra) {
        super(context);
        this.extra = extra;
    }

    /**
     * Returns the list unchanged when no userId is set. Otherwise it returns a new list, empty for
     * null or empty input. For example, with userId u1, items [A by u1, B by u2] become [B].
     */
    private List<Object> filterBlocked(List<Object> list) {
        if (TextUtils.isEmpty(userId)) {
            return list;
        }
        ArrayList<Object> result = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (int index = 0; index < list.size(); index++) {
                Object raw = list.get(index);
                Object filtered = filterBlockedItem(raw);
                if (filtered != null) {
                    result.add(raw);
                }
            }
        }
        return result;
    }

    private Object filterBlockedItem(Object item) {
        // Only FeedItem instances can be blocked; items of other types always pass.
        if (!TextUtils.isEmpty(userId) && item instanceof FeedItem) {
            ItemInfo itemInfo = ((FeedItem) item).getAuthor();
            if (itemInfo != null && TextUtils.equals(itemInfo.getUrl(), userId)) {
                LG.d("DrawAdapter2", "userId = " + itemInfo.getUrl() + " isBlocked = " + itemInfo.isSelected());
                return null;
            }
        }
        return item;
    }

    public void releaseHolder() {
        DrawViewHolder holder = currentHolder;
        if (holder != null) {
            holder.release();
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setListener(DrawAdapterListener listener) {
        this.listener = listener;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setData(List data) {
        super.setData(filterBlocked(data));
    }

    protected BaseViewAdapter.ViewHolder createViewHolder(ViewGroup parent, int viewType, int position) {
        return createHolder(parent, viewType, position);
    }

    // Keeps the items before the position and removes the rest
    public int trimAfter(int position) {
        int count = getCount();
        int removed = 0;
        // Nothing is removed when the adapter is empty or the position is at or past the end. For
        // example, count 5 and position 2 keep items 0 and 1, remove 3 items and return 3.
        if (count > 0 && position < count) {
            List<Object> valid = new ArrayList<>();
            for (int i = 0; i < count && i < position; i++) {
                Object item = getRawItem(i);
                // Null items before the position are dropped as well.
                if (item != null) {
                    valid.add(item);
                }
            }
            items.clear();
            items.addAll(valid);
            removed = count - position;
            removeRange(position, removed);
        }
        return Math.max(removed, 0);
    }

    @Override
    public Object getItem(int position) {
        Object item = super.getItem(position);
        if (item instanceof FeedItem) {
            FeedItem feed = (FeedItem) item;
            if (feed.isAd()) {
                pendingMarks.add(PendingMark.ofAd(position));
            } else if (feed.isLive()) {
                pendingMarks.add(PendingMark.ofLive(position));
            } else if (feed.isVideo()) {
                pendingMarks.add(PendingMark.ofVideo(position));
            }
        } else if (item instanceof UnusedDrawPlaceholder || item instanceof AdItem) {
            pendingMarks.add(PendingMark.ofAd(position));
        }
        return item;
    }

    public void setDrawParams(DPWidgetDrawParams drawParams) {
        this.drawParams = drawParams;
    }

    public void refresh() {
        // replaceData copies the list before clear(), so this still works if getList hands back
        // the adapter's own list that clear() empties.
        replaceData(getList(), null);
    }

    public void onUserInvisible() {
        DrawViewHolder holder = currentHolder;
        if (holder != null) {
            holder.pausePlayback();
            LG.i("DrawAdapter2", "onUserInvisible holder pause");
        }
    }

    public void addDataAt(int position, List data) {
        super.addDataAt(position, filterBlocked(data));
    }

    /**
     * afterClear runs while the old items are still held, then they are dropped and the new data
     * takes their place. Resetting selectedPosition keeps the next onPageSelected from being
     * skipped as a repeat. The current holder is stopped and dropped.
     */
    public void replaceData(List<Object> data, Runnable afterClear) {
        // Copied before clear() so that a list shared with the adapter is not emptied with it.
        List<Object> newData = data == null ? null : new ArrayList<>(data);
        if (currentHolder != null) {
            currentHolder.setActive(false);
        }
        if (afterClear != null) {
            afterClear.run();
        }
        clear();
        addData(newData);
        selectedPosition = -1;
        if (currentHolder != null) {
            currentHolder.stopPlayback();
            currentHolder = null;
        }
    }

    /**
     * A repeated position is ignored. A new position that has the same holder only updates
     * selectedPosition. For example, if holder H is active at 3 and position 4 is selected with H
     * again, H keeps playing untouched.
     */
    public void onPageSelected(int position, DrawViewHolder holder, boolean isUserPause) {
        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        if (currentHolder == holder) {
            return;
        }
        if (currentHolder != null) {
            currentHolder.setActive(false);
            currentHolder.stopPlayback();
            currentHolder = null;
        }
        currentHolder = holder;
        if (currentHolder != null) {
            currentHolder.onSelected();
            // Pauses right after onSelected, so the page becomes current but does not play.
            if (isUserPause) {
                holder.pausePlayback();
                LG.i("DrawAdapter2", "DrawAdapter2 onPageSelected holder pause, pos = " + position + " , holder = " + holder + " ,isNeedPause = " + true);
            }
        }
    }

    protected void bindHolder(BaseViewAdapter.ViewHolder holder, Object data, int position, boolean clickable) {
        // The cast holds because createHolder returns only DrawViewHolder subclasses.
        bindHolder((DrawViewHolder) holder, data, position, clickable);
    }

    protected void bindHolder(DrawViewHolder holder, Object data, int position, boolean clickable) {
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void addData(List data) {
        super.addData(filterBlocked(data));
    }

    /**
     * View type codes: 2000 for AdItem, 2001 for the placeholder, 2003 or 2002 for ad feed items
     * depending on DpUserStateHelper.isLoginWithIds, and 1001 for live items. Everything else gets
     * 1000, including video items and unknown types.
     */
    protected int getItemViewType(int position) {
        Object obj = getRawItem(position);
        if (obj instanceof AdItem) {
            return 2000;
        }
        if (obj instanceof UnusedDrawPlaceholder) {
            return 2001;
        }
        if (obj instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) obj;
            if (feedItem.isAd()) {
                DPWidgetDrawParams mDrawParams = drawParams;
                // Without draw params both code ids are null when passed to the check.
                String codeId = mDrawParams == null ? null : mDrawParams.mAdCodeId;
                String nativeCodeId = mDrawParams == null ? null : drawParams.mNativeAdCodeId;
                if (DpUserStateHelper.isLoginWithIds(codeId, nativeCodeId)) {
                    return 2003;
                }
                return 2002;
            }
            if (feedItem.isLive()) {
                return 1001;
            }
        }
        return 1000;
    }

    /**
     * Types 2000 and 2001 both get DrawAdItemHolder, 2002 and 2003 both get DrawAdViewHolder, 1001
     * gets LiveDrawHolder, and any other type gets DrawVideoHolder. Each holder receives the
     * setter values current at the moment it is built.
     */
    protected DrawViewHolder createHolder(ViewGroup parent, int viewType, int position) {
        if (viewType == 2000) {
            return new DrawAdItemHolder(offset, adLoader, listener, drawParams);
        } else if (viewType == 2001) {
            return new DrawAdItemHolder(offset, adLoader, listener, drawParams);
        } else if (viewType == 2002) {
            return new DrawAdViewHolder(offset, adLoader, listener, drawParams);
        } else if (viewType == 2003) {
            return new DrawAdViewHolder(offset, adLoader, listener, drawParams);
        } else if (viewType == 1001) {
            return new LiveDrawHolder(offset, listener, drawParams, mode, channelId, source, extra);
        } else {
            return new DrawVideoHolder(offset, channelType, listener, drawParams, mode, channelId, source, adLoader, bottomLoader, extra, footerLoader, contentLoader);
        }
    }

    public int getTotalCount() {
        return getCount() + pendingMarks.size();
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Parameter names differ from the fields they fill: content goes to adLoader, video to
     * bottomLoader, top to footerLoader and bottom to contentLoader. createHolder passes these by
     * field.
     */
    public void setLoaders(AdRequestParams content, AdRequestParams video, AdRequestParams top, AdRequestParams bottom) {
        this.adLoader = content;
        this.bottomLoader = video;
        this.footerLoader = top;
        this.contentLoader = bottom;
    }

    /**
     * What the pages ask of the feed that holds them, and what they tell it.
     */
    public interface DrawAdapterListener {
        void onFirstRender();

        int getCurrentPosition();

        int getItemCount();

        VideoEventReporter getPageInfo();

        Context getHostContext();

        String getRenderReason();

        int getFollowCount();

        long getGroupId();

        void onRemoveCurrent();

        void onMixClick(View view, FeedItem feedItem);

        void onCommentClick(View view, FeedItem item);

        void onMoreClick(View view, FeedItem item);

        void setCommentShown(boolean show);

        String getTitle(FeedItem item);

        void onVideoInfoUpdate(VideoInfo2 item);

        void onPlayComplete(boolean passive);

        void onFirstFrame(Object data);

        /** The host's playback listener; none by default. */
        default PlayListener getPlayListener() {
            return null;
        }

        /** Where a cached video's file is; none by default. */
        default String getCachePath() {
            return null;
        }

        /** Bytes preloaded for a video; none by default. */
        default long getPreloadSize() {
            return 0L;
        }
    }

    /**
     * Told about the playback of each video.
     */
    public interface PlayListener {
        void onVideoPlay(FeedItem item);

        void onVideoPause(FeedItem item);

        void onVideoContinue(FeedItem item);

        void onVideoOver(FeedItem item);

        void onVideoCompletion(FeedItem item);
    }
}
