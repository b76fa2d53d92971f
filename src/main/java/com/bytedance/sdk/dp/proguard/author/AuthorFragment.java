/*
 * Shows an author's profile page: a header with cover, avatar, name, description, stats and follow
 * button, a vertical works list, a horizontal row of mix entries, and a hover title bar that
 * appears as the page scrolls. setParams and setAuthorData supply the inputs, initView binds them
 * to views, and loadData starts the AuthorPresenter, whose results come back through
 * showFirstPage, showMore, setHasMore and setTotal. Follow state is shared between the header
 * button, the hover view, FollowManager and an EventBus listener that picks up changes made
 * elsewhere. Blocking and unblocking go through the menu dialog and BlockCallback, which flip
 * isBlocked, switch the works list between listAdapter and a BlockAdapter, and leave a delete
 * event to be queued when the page is hidden.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.privacy.DPPrivacySettingActivity;
import com.bytedance.sdk.dp.host.core.view.DPAuthorErrorView;
import com.bytedance.sdk.dp.host.core.view.DPAuthorHoverView;
import com.bytedance.sdk.dp.host.core.view.DPAuthorTipView;
import com.bytedance.sdk.dp.host.core.view.DPOverScrollLayout;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.host.core.view.rv.LoadMoreScrollListener;
import com.bytedance.sdk.dp.host.core.view.scroll.DPScrollerLayout;
import com.bytedance.sdk.dp.proguard.adapter3.ItemAdapter;
import com.bytedance.sdk.dp.proguard.event.CommentEvent;
import com.bytedance.sdk.dp.proguard.bo.DeleteEvent;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.proguard.decoration.GridDividerItemDecoration;
import com.bytedance.sdk.dp.proguard.item.BaseItem;
import com.bytedance.sdk.dp.proguard.item.ItemResolver;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.share.BlockShareDialog;
import com.bytedance.sdk.dp.proguard.share.ShareDialog;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BusEventListener;
import unnamed.CacheRecord;
import unnamed.CardLoader;
import unnamed.CategoryUtils;
import unnamed.DefaultListAdapter;
import unnamed.DpUserStateHelper;
import unnamed.EventBuilder;
import unnamed.EventBus;
import unnamed.FeedItem;
import unnamed.FollowCallback;
import unnamed.FollowManager;
import unnamed.ItemInfo;
import unnamed.ResponseCallback2;
import unnamed.TaskQueueItem;
import unnamed.ToastUtils;
import unnamed.VisibilityTracker;

/**
 * Implements AuthorView so the presenter can push pages, totals and the has-more flag back; every
 * presenter call in this class casts the base presenter field to AuthorPresenter.
 */
public class AuthorFragment extends com.bytedance.sdk.dp.host.core.base.BasePresenterFragment implements AuthorView {
    
    /**
     * True while the author counts as blocked. It picks the adapter and layout in showList, makes
     * the scroll handler return early, and decides which of block or unblock the menu offers.
     * checkBlocked sets it from a loaded page and BlockCallback sets it after a block request
     * succeeds.
     */
    private boolean isBlocked = false;
    /**
     * Only the first showFirstPage call may turn an empty result into the error view; later empty
     * pages are ignored.
     */
    private boolean isFirstLoad = true;
    /**
     * Stays 1 until setParams copies pageParams.sourceType; it is only passed to the enter-page
     * log.
     */
    private int sourceType = 1;
    /**
     * -1 means no visible period is being timed. onFragmentShow sets it, and onFragmentHide
     * consumes it and resets it.
     */
    private long resumeTime = -1;
    
    /**
     * Video the page was opened from; when null, follow and unfollow send 0 as the group id.
     */
    @Nullable
    private FeedItem work;
    private ItemInfo author;
    /**
     * Copied once in setAuthorData; the follow listener may later replace author, but this id
     * stays the same.
     */
    private String authorId;
    
    private Map<String, Object> extras;
    private String pageFrom;
    private String channel;
    private AuthorParams pageParams;
    /**
     * Bound to the works recycler in initWorksList, resumed on show, reset on hide, and fed
     * vertical scroll deltas from the scroller layout.
     */
    private final VisibilityTracker exposureHelper = new VisibilityTracker();
    // Runs when the page is hidden, after a successful block
    private Runnable pendingAction = null;
    
    private ImageView titleClose;
    private ImageView titleMenu;
    private DPAuthorHoverView hoverView;
    private DPScrollerLayout scrollerLayout;
    
    private ImageView coverView;
    /**
     * Resting y of the cover, read after the first layout pass. It stays 0 until the posted
     * runnable in initView runs.
     */
    private float coverY;
    private LinearLayout headerLayout;
    private ImageView avatarView;
    private TextView nameView;
    private TextView descView;
    private TextView descMoreView;
    private TextView followButton;
    private TextView worksCountView;
    private DPAuthorTipView likeTip;
    private DPAuthorTipView fansTip;
    private DPAuthorTipView followTip;
    private RecyclerView recycler;
    private DPOverScrollLayout overScrollLayout;
    private RecyclerView mixRecycler;
    private DPDmtLoadingLayout loadingLayout;
    private DPAuthorErrorView errorView;
    private TextView footerStatus;
    private View divider;
    
    private AuthorAdapterBase listAdapter;
    private ItemAdapter mixAdapter;
    private BlockAdapter gridAdapter;
    
    /**
     * Keeps follow and block state in sync with events from other screens. Only CommentEvent
     * instances are handled; any other queued item is ignored.
     */
    private final BusEventListener followListener = new BusEventListener() {
        @Override
        public void onEvent(TaskQueueItem taskQueueItem) {
            if (taskQueueItem instanceof CommentEvent) {
                CommentEvent followEvent = (CommentEvent) taskQueueItem;
                // Matches the event's user id against the URL of the opened video's author. When
                // it matches, only the work is updated and the author field is left as it is.
                if (work != null && work.getAuthor() != null && followEvent.getUserId()
                        .equals(work.getAuthor().getUrl())) {
                    
                    DpUserStateHelper.applyUserStateToView(work, followEvent);
                } else if (author != null) {
                    // An event carrying a full item replaces the author object outright.
                    // Otherwise, unless the event is empty, only the enabled flag is set from the
                    // event's blocked flag.
                    if (followEvent.getItem() != null) {
                        author = followEvent.getItem();
                    } else if (!followEvent.isEmpty()) {
                        
                        author.setEnabled(!followEvent.isBlocked());
                    }
                }
                // Runs after either branch, so the button and hover view are redrawn even when
                // nothing changed.
                updateFollowState();
            }
        }
    };
    
    @Override
    protected Object getLayout() {
        return R.layout.ttdp_frag_author2;
    }
    
    @Override
    protected void initData(@Nullable Bundle bundle) {
        // Paired with the unregister in onDetach, so events keep arriving while the page is
        // hidden, until detach.
        EventBus.getInstance().register(followListener);
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getInstance().unregister(followListener);
    }
    
    /**
     * Must run before the view and presenter are set up: initView, loadData and isFollowHidden
     * dereference pageParams, and createPresenter copies channel, pageFrom and extras.
     */
    public void setParams(AuthorParams pageParams, String channel, String pageFrom, Map<String, Object> extras) {
        this.pageParams = pageParams;
        this.channel = channel;
        this.pageFrom = pageFrom;
        this.extras = extras;
        this.sourceType = pageParams.sourceType;
    }
    
    /**
     * Must also run before initView, which reads author for the avatar, cover, name and stats
     * without a null check.
     */
    public void setAuthorData(@Nullable FeedItem workData, @NonNull ItemInfo authorData) {
        this.work = workData;
        this.author = authorData;
        this.authorId = authorData.getUrl();
    }
    
    @Override
    protected void onFragmentShow() {
        super.onFragmentShow();
        exposureHelper.onResume();
        // Starts the visible-time clock that onFragmentHide reads.
        resumeTime = SystemClock.elapsedRealtime();
    }
    
    @Override
    protected void loadData() {
        // Starts the presenter, then asks for the first page of the mix row and of the works list.
        // The results arrive later through showMore and showFirstPage.
        super.loadData();
        ((AuthorPresenter) presenter).init();
        ((AuthorPresenter) presenter).loadMore();
        ((AuthorPresenter) presenter).loadList();
        // Logs the page entry even when work is null.
        AuthorLog.logEnterPage(work, sourceType, pageParams.enterFrom, pageFrom, channel, extras);
    }
    
    @Override
    protected void onFragmentHide() {
        super.onFragmentHide();
        exposureHelper.reset();
        // Reports only when a channel is set and a show was timed. Resetting to -1 stops a second
        // hide from reporting again. For example, shown at 10,000 ms and hidden at 25,000 ms
        // reports 15,000 ms.
        if (channel != null && resumeTime > 0) {
            long duration = SystemClock.elapsedRealtime() - resumeTime;
            CategoryUtils.reportDuration(channel, "profile", pageFrom, duration, extras);
            resumeTime = -1;
        }
        
        // The action is not cleared after it runs, so after a block it runs on every hide until an
        // unblock sets it back to null.
        if (pendingAction != null) {
            pendingAction.run();
        }
    }
    
    @Override
    protected void initView(View root) {
        RelativeLayout titleLayout = (RelativeLayout) findById(R.id.ttdp_author2_title_layout);
        titleClose = (ImageView) findById(R.id.ttdp_author2_title_close);
        titleMenu = (ImageView) findById(R.id.ttdp_author2_title_menu);
        hoverView = (DPAuthorHoverView) findById(R.id.ttdp_author2_title_hover);
        coverView = (ImageView) findById(R.id.ttdp_author2_title_cover);
        recycler = (RecyclerView) findById(R.id.ttdp_author2_recycler);
        overScrollLayout = (DPOverScrollLayout) findById(R.id.ttpd_author2_draw_mix_layout);
        mixRecycler = (RecyclerView) findById(R.id.ttdp_author2_recycler_mix);
        loadingLayout = (DPDmtLoadingLayout) findById(R.id.ttdp_author2_loading);
        errorView = (DPAuthorErrorView) findById(R.id.ttdp_author2_error);
        headerLayout = (LinearLayout) findById(R.id.ttdp_author2_header_layout);
        avatarView = (ImageView) findById(R.id.ttdp_author2_header_avatar);
        nameView = (TextView) findById(R.id.ttdp_author2_header_name);
        descView = (TextView) findById(R.id.ttdp_author2_header_desc);
        descMoreView = (TextView) findById(R.id.ttdp_author2_header_desc_more);
        followButton = (TextView) findById(R.id.ttdp_author2_header_btn_follow);
        worksCountView = (TextView) findById(R.id.ttdp_author2_header_works);
        likeTip = (DPAuthorTipView) findById(R.id.ttdp_author2_header_tip_like);
        fansTip = (DPAuthorTipView) findById(R.id.ttdp_author2_header_tip_fans);
        followTip = (DPAuthorTipView) findById(R.id.ttdp_author2_header_tip_follow);
        scrollerLayout = (DPScrollerLayout) findById(R.id.ttdp_author2_scroller_layout);
        footerStatus = (TextView) findById(R.id.ttdp_author2_footer_status);
        divider = findById(R.id.ttdp_divider);
        
        // Expands the description in place and asks the scroller to re-measure, because the header
        // grows.
        descMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                descMoreView.setVisibility(View.GONE);
                // 100 lines works as an effectively unlimited cap.
                descView.setMaxLines(100);
                scrollerLayout.refreshLayout();
            }
        });
        followButton.setOnClickListener(followClickListener);
        footerStatus.setVisibility(View.GONE);
        
        hoverView.setTitleVisible(false);
        hoverView.setWorksVisible(false);
        // The hover bar reuses the same close, follow and menu handlers as the header, so both
        // stay in step.
        hoverView.setListener(new DPAuthorHoverView.OnHoverClickListener() {
            @Override
            public void onCloseClick(View view) {
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            }
            
            @Override
            public void onFollowClick(View view) {
                followClickListener.onClick(view);
            }
            
            @Override
            public void onMoreClick(View view) {
                moreClickListener.onClick(view);
            }
        });
        
        // Retries the works request: both lists are hidden and the spinner is shown until
        // showFirstPage answers. By then isFirstLoad is already false, so an empty retry result
        // does not bring the error view back.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);
                mixRecycler.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                ((AuthorPresenter) presenter).loadList();
            }
        });
        
        titleClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            }
        });
        titleMenu.setOnClickListener(moreClickListener);
        
        // Loads the avatar at a 45 dp square, center-cropped, using the 16-bit RGB_565 format to
        // halve memory per pixel.
        ImageRequest avatarRequest = ImageLoader.with(
                getHostActivity()).load(author.getLabel());
        avatarRequest.config(Bitmap.Config.RGB_565);
        avatarRequest.resize(DensityUtils.dp2px(45.0F), DensityUtils.dp2px(45.0F));
        avatarRequest.placeholder(R.drawable.ttdp_head);
        avatarRequest.centerCrop();
        avatarRequest.into(avatarView);
        
        // The spinner stays until showList or the error branch of showFirstPage hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        
        initScrollListener();
        // Creates listAdapter and gridAdapter, which showList swaps in and out later.
        initWorksList();
        initMixList();
        
        ImageRequest coverRequest = ImageLoader.with(
                getHostActivity()).load(author.getBackgroundUrl());
        coverRequest.config(Bitmap.Config.RGB_565);
        coverRequest.placeholder(R.drawable.ttdp_author_header_bg);
        // Decodes the cover at half the screen width and half the cover height. For example, a
        // 1080 px wide screen asks for 540 px.
        coverRequest.resize(DensityUtils.getScreenWidth(getContext()) / 2,
                getResources().getDimensionPixelSize(R.dimen.ttdp_author2_cover_height) / 2);
        coverRequest.centerInside();
        coverRequest.into(coverView);
        
        // Posted so the y is read after layout has placed the cover; reading it directly here
        // would not give the laid-out position.
        coverView.post(new Runnable() {
            @Override
            public void run() {
                coverY = coverView.getY();
            }
        });
        
        nameView.setText(author.getTitle());
        descView.setText(author.getDescription());
        // Posted so the text layout exists. More than 4 lines, or exactly 4 with an ellipsis on
        // the last line, shows the "more" link. For example, 5 lines shows it, 4 with the last one
        // cut shows it, and 3 hides it.
        descView.post(new Runnable() {
            @Override
            public void run() {
                int lines = 0;
                Layout layout = descView.getLayout();
                if (layout != null) {
                    int count = layout.getLineCount();
                    if (count > 4 || count == 4 && layout.getEllipsisCount(count - 1) > 0) {
                        lines = 1;
                    }
                }
                descMoreView.setVisibility(lines == 0 ? View.GONE : View.VISIBLE);
            }
        });
        // An empty description removes the text view entirely, so it takes no header space.
        if (TextUtils.isEmpty(author.getDescription())) {
            descView.setVisibility(View.GONE);
        }
        
        // Draws the initial follow state and stats from author before any data loads.
        updateFollowState();
        bindAuthorStats();
    }
    
    @Override
    protected com.bytedance.sdk.dp.host.core.base.BasePresenter onCreatePresenter() {
        // Delegates to createPresenter so a subclass can supply a different AuthorPresenter.
        return (com.bytedance.sdk.dp.host.core.base.BasePresenter) createPresenter();
    }
    
    /**
     * Copies the current field values into a new AuthorVideoPresenter, so they must be set before
     * the base class asks for the presenter.
     */
    protected AuthorPresenter createPresenter() {
        AuthorVideoPresenter authorVideoPresenter = new AuthorVideoPresenter();
        authorVideoPresenter.setExtras(extras);
        authorVideoPresenter.setCategory(channel);
        authorVideoPresenter.setFeedId(authorId);
        authorVideoPresenter.setChannel(pageFrom);
        authorVideoPresenter.setItem(work);
        authorVideoPresenter.setConfig(author);
        return authorVideoPresenter;
    }
    
    /**
     * Handles the result of one block or unblock request; isBlock records which of the two was
     * sent.
     */
    private final class BlockCallback implements ResponseCallback2<DefaultListAdapter> {
        
        private final boolean isBlock;
        
        private BlockCallback(boolean isBlock) {
            this.isBlock = isBlock;
        }
        
        @Override
        public void onError(int code, String msg, @Nullable DefaultListAdapter maybeData) {
            Context context = getHostActivity();
            if (context != null) {
                ToastUtils.showToast(context, isBlock ?
                        context.getResources().getString(R.string.ttdp_block_author_failed) :
                        context.getResources().getString(R.string.ttdp_unblock_author_failed));
            }
        }
        
        @Override
        public void onSuccess(DefaultListAdapter maybeData) {
            // Takes the requested state and re-applies the list mode without adding items, since
            // showList ignores a null list.
            isBlocked = isBlock;
            showList(null);
            
            Context context = getHostActivity();
            if (context != null) {
                ToastUtils.showToast(context, isBlock ?
                        context.getResources().getString(R.string.ttdp_block_author_success) :
                        context.getResources().getString(R.string.ttdp_unblock_author_success));
            }
            
            if (isBlocked) {
                // The delete event is held until the page is hidden rather than queued now.
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        DeleteEvent deleteEvent = new DeleteEvent();
                        deleteEvent.success = isBlock;
                        deleteEvent.userId = authorId;
                        deleteEvent.enqueue();
                    }
                };
                
                // A blocked author who is still followed has the follow cleared locally, without
                // an unfollow request.
                if (isBlocked && DpUserStateHelper.isCollected(author)) {
                    unfollowAuthor();
                }
            } else {
                pendingAction = null;
            }
            
            // Analytics label picked by direction and reported with the author id.
            String label = isBlock ? "rt_blacklist" :
                    "rt_cancel_blacklist";
            EventBuilder eventBuilder = EventBuilder.create(
                    channel, label, pageFrom, null);
            eventBuilder.putString("author_id", authorId);
            eventBuilder.report();
        }
    }
    
    /**
     * Any FeedItem in the page whose author is blocked makes the whole page count as blocked. For
     * example, a page of 10 videos with one such author gives true; a page with no videos gives
     * false.
     */
    private void checkBlocked(@NonNull List<?> list) {
        for (Object d : list) {
            if (d instanceof FeedItem) {
                FeedItem w = (FeedItem) d;
                if (w.getAuthor() != null && w.getAuthor().isBlocked()) {
                    isBlocked = true;
                    return;
                }
            }
        }
        isBlocked = false;
    }
    
    @Override
    public void showFirstPage(int code, List<?> worksData) {
        if (isFirstLoad) {
            if (worksData == null || worksData.isEmpty()) {
                recycler.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            } else {
                checkBlocked(worksData);
                // Copied into a List<Object> so it fits showList's parameter type.
                showList(new ArrayList<>(worksData));
            }
        } else {
            if (worksData != null && !worksData.isEmpty()) {
                checkBlocked(worksData);
                showList(new ArrayList<>(worksData));
            }
        }
        scrollerLayout.refreshLayout();
        isFirstLoad = false;
    }
    
    /**
     * Applies the current blocked mode to the views and appends any given items. Called with null,
     * it only switches mode.
     */
    private void showList(List<Object> worksData) {
        if (worksData != null) {
            // Items go into listAdapter even in blocked mode, so they reappear if the author is
            // unblocked.
            listAdapter.addItems(worksData);
        }
        
        if (isBlocked) {
            loadingLayout.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            footerStatus.setVisibility(View.GONE);
            // The adapter is only swapped when it differs; the layout manager, however, is
            // replaced on every call.
            if (recycler.getAdapter() != gridAdapter) {
                recycler.setAdapter(gridAdapter);
            }
            // In blocked mode each row takes all three spans, so one item per row; the normal mode
            // uses span 1, giving three items per row.
            recycler.setLayoutManager(createGridManager(3));
            divider.setVisibility(View.GONE);
            mixRecycler.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            footerStatus.setVisibility(View.GONE);
            if (recycler.getAdapter() != listAdapter) {
                recycler.setAdapter(listAdapter);
            }
            recycler.setLayoutManager(createGridManager(1));
            divider.setVisibility(View.VISIBLE);
            mixRecycler.setVisibility(View.VISIBLE);
        }
        // Only the newly added page is preloaded; null does nothing.
        preloadAvatars(worksData);
    }
    
    /**
     * Always three columns; spanSize sets how many columns each item takes, the same for every
     * position. For example, 1 gives a 3-column grid and 3 gives a single column.
     */
    private GridLayoutManager createGridManager(final int spanSize) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(
                getHostActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return spanSize;
            }
        });
        return gridLayoutManager;
    }
    
    @Override
    public void showMore(int code, List worksData) {
        if (code == 0 && worksData != null && !worksData.isEmpty()) {
            mixAdapter.addItems(worksData);
            mixRecycler.setVisibility(View.VISIBLE);
        } else if (mixAdapter.getItemCount() <= 0) {
            mixRecycler.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void setHasMore(boolean hasMore) {
        footerStatus.setText(hasMore ? getResources().getString(R.string.ttdp_author_loadmore_yes) :
                getResources().getString(R.string.ttdp_author_loadmore_no));
        footerStatus.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void setTotal(int total) {
        if (worksCountView != null) {
            worksCountView.setText(getResources().getString(R.string.ttdp_author_works_count, String.valueOf(total)));
        }
        if (hoverView != null) {
            hoverView.setWorksCount(total);
        }
    }
    
    private void initScrollListener() {
        // Drives exposure, paging, the hover bar and the cover parallax from the scroller's
        // vertical movement. None of it runs while the author is blocked.
        scrollerLayout.setOnVerticalScrollChangeListener(new DPScrollerLayout.OnVerticalScrollChangeListener() {
            @Override
            public void onScrollChange(View target, int scrollY, int oldScrollY, int oldScrollX) {
                if (isBlocked) {
                    return;
                }
                // Passes the scroll delta, not the absolute offset, to the exposure tracker.
                exposureHelper.onScrolled2(recycler, 0, scrollY - oldScrollY);
                
                // Reaching the bottom requests the next works page; repeated bottom events can
                // call loadList again.
                if (scrollerLayout.isScrollToBottom()) {
                    ((AuthorPresenter) presenter).loadList();
                }
                
                // The hover title appears after 100 dp of scroll.
                hoverView.setTitleVisible(scrollY > DensityUtils.dp2px(100.0F));
                // The threshold is the header's bottom minus the hover title height and the
                // works-count height. Past it, the hover bar shows the works count instead.
                int endScrollY = headerLayout.getBottom() -
                        hoverView.getTitleHeight() - worksCountView.getHeight();
                hoverView.setWorksVisible(scrollY > endScrollY);
                
                // Parallax: the cover moves at half the scroll speed
                float alphaY = coverY - scrollY / 2f;
                // For example, with coverY 0 and scrollY 200, the cover moves to -100.
                coverView.setY(alphaY);
            }
        });
    }
    
    private void initWorksList() {
        // Only FeedItem entries get a view; anything else resolves to null.
        listAdapter = new AuthorAdapterBase(new ItemResolver() {
            @Nullable
            @Override
            public BaseItem<?> resolve(@Nullable Object o) {
                if (o instanceof FeedItem) {
                    return new AuthorVideoItem((FeedItem) o, recycler);
                }
                return null;
            }
        });
        listAdapter.setItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, ItemViewHolder itemViewHolder, int i) {
                // The position is looked up in the adapter's item list rather than taken from the
                // click index, then passed with the filtered FeedItem list to the player.
                int position = listAdapter.indexOfItem(o);
                List<FeedItem> drawItems = new ArrayList<>();
                for (Object data : listAdapter.getMutableItems()) {
                    if (data instanceof FeedItem) {
                        drawItems.add((FeedItem) data);
                    }
                }
                DPDrawPlayActivity.openFromAuthor(drawItems, authorId, pageParams, position,
                        work, extras);
            }
            
            @Override
            public boolean onItemLongClick(View view, Object o, ItemViewHolder itemViewHolder, int i) {
                return false;
            }
        });
        
        // Used only in blocked mode; showList never adds items to it.
        gridAdapter = new BlockAdapter();
        
        recycler.addItemDecoration(new GridDividerItemDecoration(
                getContext(), 0, 1));
        // Only per-item display duration is logged; the exposed and hidden callbacks do nothing.
        exposureHelper.bind(recycler, new VisibilityTracker.ExposureListener() {
            @Override
            public void onItemDuration(@Nullable FeedItem feedItem, long endTime, long duration) {
                AuthorLog.logClientShow(channel, feedItem, endTime, duration, pageFrom, extras);
            }
            
            @Override
            public void onItemExposed(@Nullable Object feedItem, int count) {
            }
            
            @Override
            public void onItemHidden(@Nullable Object feedItem, int count) {
            }
        });
    }
    
    private void initMixList() {
        // Mix row entries are CacheRecord objects rendered by MixTitleItem; other types resolve to
        // null.
        mixAdapter = new ItemAdapter(new ItemResolver() {
            @Nullable
            @Override
            public BaseItem<?> resolve(@Nullable Object o) {
                if (o instanceof CacheRecord) {
                    return new MixTitleItem((CacheRecord) o);
                }
                return null;
            }
        });
        mixAdapter.setItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, ItemViewHolder itemViewHolder, int i) {
                if (o instanceof CacheRecord) {
                    CacheRecord drama = (CacheRecord) o;
                    // Opens the mix player with the record's timestamp, status and name as the mix
                    // arguments.
                    DPDrawPlayActivity.openMix(drama.getTimestamp(),
                            drama.getStatus(), drama.getName(), pageParams);
                }
            }
            
            @Override
            public boolean onItemLongClick(View view, Object o, ItemViewHolder itemViewHolder, int i) {
                return false;
            }
        });
        
        // Horizontal row; pages are requested either by scrolling near its end or by pulling past
        // the end.
        mixRecycler.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false));
        mixRecycler.setAdapter(mixAdapter);
        mixRecycler.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            protected void onLoadMore() {
                super.onLoadMore();
                ((AuthorPresenter) presenter).loadMore();
            }
        });
        overScrollLayout.setScrollListener(new DPOverScrollLayout.OnOverScrollListener() {
            @Override
            public void onOverScroll(int overscrollX, boolean atEnd) {
                // A pull of at least 20 dp past the right edge at the end of the row loads more.
                // For example, at 3 px per dp the threshold is 60 px, so -75 triggers and -40 does
                // not.
                if (overscrollX < 0 && Math.abs(overscrollX) >= DensityUtils.dp2px(20.0F)) {
                    if (atEnd) {
                        ((AuthorPresenter) presenter).loadMore();
                    }
                }
            }
        });
    }
    
    private void updateFollowState() {
        // isCollected is read as the followed state. It sets the button's background, label and
        // text color.
        boolean isCollected = DpUserStateHelper.isCollected(author);
        followButton.setBackgroundResource(isCollected ?
                R.drawable.ttdp_shape_author2_follow_yes :
                R.drawable.ttdp_shape_author2_follow);
        // The first label is shown when followed, the second when not.
        followButton.setText(isCollected ? "已关注" : "+关注");
        followButton.setTextColor(isCollected ? getResources().getColor(R.color.ttdp_white_e6) :
                Color.WHITE);
        
        // The button is hidden when the draw params ask for it. The hover view gets the same
        // author and flag so both show the same state.
        followButton.setVisibility(isFollowHidden() ? View.GONE : View.VISIBLE);
        hoverView.bindAuthor(author, isFollowHidden());
    }
    
    /**
     * Opens the menu with report, dislike, copy-link and share turned off. Only the block entry or
     * the unblock entry is offered, whichever matches the current state.
     */
    private final View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            BlockShareDialog shareDialog = BlockShareDialog.create2(getHostActivity());
            shareDialog.setListener(new ShareDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(String action) {
                    // Block and unblock each ask for confirmation first; only the dialog's confirm
                    // button sends the request, with a callback whose flag matches.
                    switch (action) {
                        case "block":
                            if (author != null) {
                                BlockAuthorDialog blockDialog = BlockAuthorDialog.create(v.getContext(),
                                        author, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                CardLoader.blockAuthor(
                                                        author.getUrl(), true, new BlockCallback(true));
                                            }
                                        });
                                blockDialog.setBlockMode(true);
                                blockDialog.show();
                            }
                            break;
                        case "unblock":
                            if (author != null) {
                                BlockAuthorDialog blockDialog = BlockAuthorDialog.create(v.getContext(),
                                        author, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                CardLoader.blockAuthor(
                                                        author.getUrl(), false, new BlockCallback(false));
                                            }
                                        });
                                blockDialog.setBlockMode(false);
                                blockDialog.show();
                            }
                            break;
                        case "privacy_setting":
                            DPPrivacySettingActivity.open(channel, pageFrom);
                            break;
                        default:
                            break;
                    }
                }
            });
            shareDialog.updateReportItem(false);
            shareDialog.updateDislikeItem(false);
            shareDialog.updateCopyLinkItem(false);
            shareDialog.updateShareItem(false);
            // Blocked hides the block entry, otherwise the unblock entry.
            if (isBlocked) {
                shareDialog.updateBlockItem(false);
            } else {
                shareDialog.updateUnblockItem(false);
            }
            shareDialog.show();
        }
    };
    
    /**
     * Toggles the follow state: unfollow needs confirmation, while follow is applied
     * optimistically before the request.
     */
    private final View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Context context = v.getContext();
            
            // A not-followed author means this tap is a follow.
            boolean follow = !DpUserStateHelper.isCollected(author);
            // Following a blocked author is refused with a toast; unfollowing is still allowed.
            if (follow && isBlocked) {
                ToastUtils.showToast(context,
                        context.getResources().getString(R.string.ttdp_follow_when_author_blocked));
                return;
            }
            
            // A true result stops here, before any state change.
            if (FollowManager.getInstance().checkLogin(getHostActivity(), follow)) {
                return;
            }
            
            // Taps are ignored while an earlier request for this author is still pending.
            if (FollowManager.getInstance().isFollowPending(author.getUrl())) {
                return;
            }
            if (!follow) {
                FollowAuthorDialog dialog = FollowAuthorDialog.create(getHostActivity(), author,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                
                                // The state changes only when the confirm button is pressed;
                                // closing the dialog changes nothing.
                                author.setEnabled(false);
                                
                                // FollowManager first: the button reads the follow list.
                                FollowManager.getInstance().updateUser(author);
                                updateFollowState();
                                FollowManager.getInstance().unfollow(
                                        work == null ? 0 : work.getGroupId(),
                                        author.getUrl(),
                                        25,
                                        channel);
                            }
                        });
                dialog.show();
            } else {
                
                // The UI is updated before FollowManager here, the reverse of the unfollow path.
                author.setEnabled(true);
                
                updateFollowState();
                FollowManager.getInstance().updateUser(author);
                // 25 is passed as-is on both follow and unfollow.
                FollowManager.getInstance().follow(
                        work == null ? 0 : work.getGroupId(),
                        author.getUrl(),
                        25,
                        channel,
                        new FollowCallback() {
                            @Override
                            public void onResult(int code) {
                                // A non-zero code only shows a toast; the local followed state set
                                // above is left as it is.
                                if (code != 0) {
                                    Context context = getHostActivity();
                                    if (context != null) {
                                        ToastUtils.showToast(context,
                                                context.getResources().getString(
                                                        R.string.ttdp_follow_failed_tips));
                                    }
                                }
                            }
                        });
            }
        }
    };
    
    /**
     * Clears follow state locally in FollowManager without calling unfollow.
     * It is used after a successful block.
     */
    private void unfollowAuthor() {
        
        // Returns early when no author is set.
        if (author == null) {
            return;
        }
        // Same local sequence as the confirmed unfollow, but no request is sent.
        author.setEnabled(false);
        FollowManager.getInstance().updateUser(author);
        updateFollowState();
    }
    
    private void bindAuthorStats() {
        // Each count goes through NumberFormatter with the same second argument, so the three tips
        // are formatted alike.
        likeTip.setTip("获赞", NumberFormatter.format(author.getLikeCount(), 2));
        fansTip.setTip("粉丝", NumberFormatter.format(author.getFansCount(), 2));
        followTip.setTip("关注", NumberFormatter.format(author.getFollowCount(), 2));
    }
    
    private boolean isFollowHidden() {
        // False when no draw params are given, so the button shows by default.
        return pageParams.drawParams != null && pageParams.drawParams.mIsHideFollow;
    }
    
    /**
     * Despite the name, this preloads each video's cover URL, skipping non-FeedItem entries and
     * empty URLs. It uses the context from InnerManager rather than the host activity.
     */
    private void preloadAvatars(List<Object> videos) {
        if (videos != null) {
            for (Object data : videos) {
                if (data instanceof FeedItem) {
                    FeedItem work = (FeedItem) data;
                    if (!TextUtils.isEmpty(work.getCoverUrl())) {
                        ImageRequest avatarPreloadRequest = ImageLoader.with(
                                InnerManager.getContext()).load(work.getCoverUrl());
                        avatarPreloadRequest.preload();
                    }
                }
            }
        }
    }
}
