/*
 * Shows a paged three-column grid of feed items from the home-page view model, with a footer whose
 * text and click action depend on whether more pages exist, whether completed items were set
 * aside, and whether the fragment runs inside the draw page. initView builds the list, adapter,
 * span rules and impression tracking, and observeViewModel then subscribes to list and clean
 * results and makes the first request. Scrolling to the last position while hasMore is true asks
 * for the next page. Items whose isCompleted is true are taken out of each loaded page into
 * invalidItems, which the footer offers to delete through the view model. A bus listener,
 * registered in onViewCreated and removed in onDestroyView, keeps the shown items in step with
 * like, comment and delete events.
 */
package com.bytedance.sdk.dp.proguard.favorite;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.base.BaseFragmentWithVm;
import com.bytedance.sdk.dp.host.core.base.BaseViewModel;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.proguard.bo.CleanSuccessEvent;
import com.bytedance.sdk.dp.proguard.event.CommentEvent;
import com.bytedance.sdk.dp.proguard.bo.DeleteEvent;
import com.bytedance.sdk.dp.proguard.event.LikeEvent;
import com.bytedance.sdk.dp.proguard.bo.LikeTracker;
import com.bytedance.sdk.dp.proguard.decoration.GridDividerItemDecoration;
import com.bytedance.sdk.dp.proguard.favoritegrid.BaseListAdapter;
import com.bytedance.sdk.dp.proguard.favoritegrid.FavoriteVideoAdapter;
import com.bytedance.sdk.dp.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BusEventListener;
import unnamed.DpUserStateHelper;
import unnamed.EventBus;
import unnamed.FeedItem;
import unnamed.HomePageStats;
import unnamed.ItemInfo;
import unnamed.LikeCache;
import unnamed.TaskQueueItem;
import unnamed.TimestampListModel;
import unnamed.ToastUtils;
import unnamed.VisibilityTracker;

/**
 * The adapter's anonymous subclass reads hasMore, invalidItems, autoLoad and source on every
 * footer bind, so these fields must be updated before the adapter is asked to append or refresh.
 */
public class FavoriteVideoFragment extends BaseFragmentWithVm<DPHomePageViewModel, DPWidgetUserProfileParam> {
    private FavoriteVideoAdapter adapter;

    private RecyclerView recyclerView;
    private FrameLayout networkErrorLayout;
    private DPDmtLoadingLayout loadingLayout;
    /**
     * Starts false and changes only from a Boolean extra on a list result; while false, reaching
     * the end requests nothing and the footer shows an end-of-list or invalid-items hint.
     */
    private boolean hasMore;
    /**
     * When true, the adapter is marked as being in the draw page, the custom size in param is not
     * applied, and the footer may show the clickable no-more hint.
     */
    private boolean autoLoad = false;
    /**
     * Compared with "fromDrawFragment" to decide between goBack and starting a draw-play activity,
     * and to show each item's overlay; stays null with the public constructor.
     */
    private String source = null;

    // 从加载结果中移出的 isCompleted 列表项
    private final List<FeedItem> invalidItems = new ArrayList<>();

    /**
     * Once markReported sets it, onViewCreated skips the enter-page log; nothing in this class
     * clears it again.
     */
    private boolean reported = false;
    /**
     * Bound to the list in initView, resumed in onFragmentResume and reset in onFragmentPause;
     * only its duration callback produces a log.
     */
    private final VisibilityTracker impressionTracker = new VisibilityTracker();

    /**
     * Leaves autoLoad false and source null, so the footer never shows the clickable no-more hint
     * and the root size may come from param.
     */
    public FavoriteVideoFragment() {
    }

    /**
     * Package-private; drawResult becomes autoLoad and fragPageFrom becomes source, both read
     * later by initView and the adapter callbacks.
     */
    FavoriteVideoFragment(boolean drawResult, String fragPageFrom) {
        autoLoad = drawResult;
        source = fragPageFrom;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_basic_recycler_view;
    }

    @Override
    protected void initView(View parent) {
        recyclerView = (RecyclerView) findViewById(R.id.ttdp_favorite_video_recycler_view);
        GridDividerItemDecoration divider = new GridDividerItemDecoration(getContext(),
                0 /*orientation*/, 1);
        recyclerView.addItemDecoration(divider);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // Only the idle state reports a show and may load the next page; every other
                // scroll state reports a click.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    HomePageStats.reportHomePageShow(context);
                    // 加载更多数据
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // The manager installed below is a GridLayoutManager, a subclass of
                    // LinearLayoutManager, so this cast holds and findLastVisibleItemPosition is
                    // available.
                    LinearLayoutManager linearLayoutManager = (GridLayoutManager) layoutManager;
                    // The next page is asked for only when the very last adapter position is
                    // visible; for example, with getItemCount of 31, position 30 must be on
                    // screen.
                    if (linearLayoutManager != null && adapter != null &&
                            linearLayoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                        if (hasMore) {
                            // Passes false here, while the first load and the retry link pass
                            // true.
                            viewModel.requestData(false);
                        }
                    }
                } else {
                    HomePageStats.reportHomePageClick(context);
                }
            }
        });
        loadingLayout = (DPDmtLoadingLayout) findViewById(R.id.ttdp_loading_layout);
        networkErrorLayout = (FrameLayout) findViewById(R.id.ttdp_network_error_hint);
        adapter = new FavoriteVideoAdapter(viewModel, param, eventParams) {
            @Override
            public void onBindFooter(BaseListAdapter.FooterHolder holder) {
                // Chooses among four footer states: load-more text while pages remain; at the end
                // with set-aside items, a count hint with a delete link; at the end in draw mode
                // from the draw fragment, a clickable hint with the progress view shown; otherwise
                // plain no-more text.
                if (!hasMore) {
                    // invalidItems 非空时显示其数量提示，点击后弹出确认框
                    if (!invalidItems.isEmpty()) {
                        InvalidVideoText.applyInvalidHint(holder.hintText, invalidItems.size(),
                                new InvalidVideoText.ClickListener() {
                                    @Override
                                    public void onSpanClick(View widget) {
                                        InvalidFavoriteDialog.showInvalidDialog(getHostActivity(), new InvalidFavoriteDialog.OnConfirmListener() {
                                            @Override
                                            public void onConfirm(View v) {
                                                // 删除 invalidItems 中的列表项
                                                if (invalidItems.isEmpty()) {
                                                    return;
                                                }
                                                // Hands over the fragment's own list object; it is
                                                // cleared only when the clean result reports
                                                // SUCCESS.
                                                viewModel.delete(invalidItems);
                                            }
                                        });
                                    }
                                });
                        holder.progressView.setVisibility(View.GONE);
                    }
                    // 没有更多数据，显示加载完毕提示
                    else {
                        // Both conditions are needed; autoLoad with any other source falls through
                        // to the plain no-more text.
                        if (autoLoad && TextUtils.equals(source, "fromDrawFragment")) {
                            InvalidVideoText.applyNoMoreHint(holder.hintText, new InvalidVideoText.ClickListener() {
                                @Override
                                public void onSpanClick(View widget) {
                                    if (TextUtils.equals(source, "fromDrawFragment")) {
                                        goBack();
                                    } else {
                                        DPDrawPlayActivity.startDrawPlay(param.mScene, param.mIDPDrawListener, param.mDisableLuckView);
                                    }
                                }
                            });
                            holder.progressView.setVisibility(View.VISIBLE);
                        } else {
                            holder.hintText.setText(R.string.ttdp_no_more_video_hint1);
                            holder.progressView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.hintText.setText(R.string.ttdp_author_loadmore_yes);
                    holder.progressView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBindItem(BaseListAdapter.ItemHolder holder) {
                super.onBindItem(holder);
                // The overlay shows only when the fragment was opened from the draw fragment.
                holder.overlayView.setVisibility(TextUtils.equals(source, "fromDrawFragment") ? View.VISIBLE : View.GONE);
            }
        };
        // Same choice as the footer hint link: go back inside the draw fragment, otherwise start
        // draw play with the scene, listener and luck-view flag from param.
        adapter.setFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(source, "fromDrawFragment")) {
                    goBack();
                } else {
                    DPDrawPlayActivity.startDrawPlay(param.mScene, param.mIDPDrawListener, param.mDisableLuckView);
                }
            }
        });
        if (autoLoad) {
            adapter.markInDrawPage();
        }
        // Three columns, matching the full-row span of 3 returned below.
        GridLayoutManager layoutManager = new GridLayoutManager(parent.getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The empty-state row and the last position fill a whole row, and every other
                // position takes one cell; for example, with getItemCount of 8, positions 0 to 6
                // form rows of 3, 3 and 1, and position 7 takes a row alone.
                if (adapter.isEmptyState() && position == 0) {
                    return 3;
                }
                if (position == adapter.getItemCount() - 1) {
                    return 3;
                }
                return 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Exposure and hidden callbacks are left empty; each duration report is forwarded to the
        // client-show log with param and eventParams.
        impressionTracker.bind(recyclerView, new VisibilityTracker.ExposureListener() {
            @Override
            public void onItemExposed(@Nullable Object userData, int position) {
            }

            @Override
            public void onItemHidden(@Nullable Object userData, int position) {
            }

            @Override
            public void onItemDuration(@Nullable FeedItem item, long duration,
                                       long total) {
                FavoriteLogger.logClientShow(param, item, duration, total, eventParams);
            }
        });

        // Sets up the error hint text once; list results decide later whether the error layout or
        // the list is visible.
        showNetworkErrorHint();
    }

    @Override
    protected void observeViewModel() {
        // Starts with no set-aside items, so the footer count reflects only list results delivered
        // to the observer below.
        invalidItems.clear();
        viewModel.cleanResult.observe(getLifecycleOwner(), new Observer<BaseViewModel.LoadResult<TimestampListModel>>() {
            @Override
            public void onChanged(@Nullable BaseViewModel.LoadResult<TimestampListModel> res) {
                handleCleanResult(res);
            }

            public void handleCleanResult(@Nullable BaseViewModel.LoadResult<TimestampListModel> res) {
                if (res == null) {
                    return;
                }
                // On success, the set-aside list is emptied and the last position is rebound so
                // the footer drops its invalid-items hint; the rebind is skipped in empty state. A
                // CleanSuccessEvent is then queued.
                if (res.getState() == BaseViewModel.LoadState.SUCCESS) {
                    invalidItems.clear();
                    ToastUtils.showToast(getHostActivity(), "清理成功");
                    if (adapter != null && !adapter.isEmptyState()) {
                        adapter.notifyItemChanged(adapter.getItemCount() - 1);
                    }
                    CleanSuccessEvent cleanSuccessEvent = new CleanSuccessEvent();
                    cleanSuccessEvent.enqueue();
                } else {
                    // Any state other than SUCCESS shows the failure toast.
                    ToastUtils.showToast(getHostActivity(), "清理失败");
                }
            }
        });

        viewModel.listResult.observe(this.getLifecycleOwner(), new Observer<BaseViewModel.LoadResult<List<FeedItem>>>() {
            @Override
            public void onChanged(@Nullable BaseViewModel.LoadResult<List<FeedItem>> res) {
                handleListResult(res);
            }

            public void handleListResult(@Nullable BaseViewModel.LoadResult<List<FeedItem>> res) {
                if (res == null) {
                    return;
                }
                // The error layout replaces the list only when a load fails while the adapter is
                // still in empty state; a failure with items on screen falls through and goes on
                // to handle the result's data like any other result.
                if (res.getState() == BaseViewModel.LoadState.FAILED && adapter != null && adapter.isEmptyState()) {
                    recyclerView.setVisibility(View.GONE);
                    networkErrorLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    if (recyclerView.getVisibility() != View.VISIBLE) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    if (networkErrorLayout.getVisibility() != View.GONE) {
                        networkErrorLayout.setVisibility(View.GONE);
                    }
                }

                List<FeedItem> xlist = res.getData();
                // 将 isCompleted 的列表项移到 invalidItems 中
                moveCompletedItems(xlist);

                Object extra = res.getExtra();
                // A missing or non-Boolean extra leaves hasMore as it was.
                if (extra instanceof Boolean) {
                    hasMore = (boolean) extra;
                }
                adapter.appendItems(xlist);

                // Runs after the completed items were removed, so only shown items are written to
                // the like cache.
                syncItemLikes(xlist);
            }
        });
        // Initial request, made after both observers are attached.
        viewModel.requestData(true);
        applyLayoutSize();
    }

    /**
     * Sizes the root view from param in dp, but only for standalone use and when both sides are
     * positive; for example, 360 by 640 dp goes through dp2px, and the existing LayoutParams
     * object is reused when there is one.
     */
    private void applyLayoutSize() {
        DPWidgetUserProfileParam param = this.param;
        int width = param.mWidth;
        int height = param.mHeight;
        if (!autoLoad && width > 0 && height > 0) {
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(DensityUtils.dp2px(width), DensityUtils.dp2px(height));
            } else {
                params.width = DensityUtils.dp2px(width);
                params.height = DensityUtils.dp2px(height);
            }
            rootView.setLayoutParams(params);
        }
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // INVISIBLE rather than GONE, so the loading layout keeps its space.
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Lets the tracker measure visibility again after the fragment resumes.
        impressionTracker.onResume();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Resetting on pause ends the current visibility tracking.
        impressionTracker.reset();
    }

    /**
     * Characters from offset 5 to the end of the error string become a link that repeats the first
     * request, drawn white with no underline.
     */
    private void showNetworkErrorHint() {
        SpannableString ss1 = new SpannableString(context.getResources().getString(
                R.string.ttdp_network_error_hint));
        int length = ss1.length();
        ss1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                viewModel.requestData(true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.ttdp_white_color));
            }
        }, 5, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Expects the error layout's first child to be a TextView; LinkMovementMethod is what
        // makes the span receive clicks.
        TextView textView = (TextView) networkErrorLayout.getChildAt(0);
        textView.setText(ss1);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Registered before super.onViewCreated and paired with the unregister in onDestroyView,
        // so events reach only a view that exists.
        EventBus.getInstance().register(likeListener);
        super.onViewCreated(view, savedInstanceState);
        // Logs entry to the "my_like" page once, unless markReported already ran.
        if (!reported) {
            FavoriteLogger.logEnterPage(param,
                    TextUtils.equals(source, "fromDrawFragment"), "my_like", eventParams);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().unregister(likeListener);
    }

    // 处理点赞状态的同步
    private void syncItemLikes(List<FeedItem> xlist) {
        // Null or empty pages are ignored; otherwise every remaining item's group id is marked
        // liked.
        if (xlist == null || xlist.isEmpty()) {
            return;
        }
        for (FeedItem item : xlist) {
            LikeCache.getInstance().setLiked(item.getGroupId());
        }
    }

    /**
     * Called from outside this class so that onViewCreated skips its enter-page log.
     */
    void markReported() {
        reported = true;
    }

    /**
     * Changes the caller's list in place; for example, a page [A, B completed, C] becomes [A, C]
     * and invalidItems gains B. invalidItems keeps growing across pages until a clean success or a
     * new observation clears it.
     */
    private void moveCompletedItems(List<FeedItem> xlist) {
        if (xlist == null || xlist.isEmpty()) {
            return;
        }
        // 将 isCompleted 的列表项从 xlist 移到 invalidItems 中
        Iterator<FeedItem> iterator = xlist.iterator();
        while (iterator.hasNext()) {
            FeedItem item = iterator.next();
            if (item.isCompleted()) {
                invalidItems.add(item);
                // Iterator.remove is used because removing through the list during a for-each loop
                // would throw ConcurrentModificationException.
                iterator.remove();
            }
        }
    }

    // 处理喜欢、评论与删除事件，同步页面列表
    private final BusEventListener likeListener = new BusEventListener() {
        @Override
        public void onEvent(TaskQueueItem taskItem) {
            // For a like event, the first item with the same group id is looked up. If it is not
            // found and the event is a like carrying an item, the item is inserted and a LIKE is
            // tracked; if it is found and the event is an unlike, that position is refreshed and
            // an UN_LIKE is tracked. The other two cases do nothing.
            boolean b = taskItem instanceof LikeEvent;
            if (b) {
                LikeEvent event = (LikeEvent) taskItem;
                if (adapter != null) {
                    List<FeedItem> current = adapter.getItems();
                    int position = -1;
                    for (int i = 0; i < current.size(); ++i) {
                        FeedItem item = current.get(i);
                        if (item.getGroupId() == event.getGroupId()) {
                            position = i;
                            break;
                        }
                    }
                    if (position == -1) {
                        // 若不在列表中且为喜欢，则加入到列表
                        FeedItem item = event.getItem();
                        if (item != null && event.isLike()) {
                            adapter.insertItem(item);
                            LikeTracker tracker = LikeTracker.obtain();
                            tracker.setAction(LikeTracker.Action.LIKE);
                            tracker.send();
                        }
                    } else if (!event.isLike()) {
                        // 若已在列表中且取消喜欢，则更新该列表项
                        adapter.refreshItem(position);
                        LikeTracker tracker = LikeTracker.obtain();
                        tracker.setAction(LikeTracker.Action.UN_LIKE);
                        tracker.send();
                    }
                }
            } else if (taskItem instanceof CommentEvent) {
                CommentEvent event = (CommentEvent) taskItem;
                // Applies the user state to every item whose author URL equals the event's user
                // id; only a blocked event refreshes those positions, and other changes show at
                // the next bind.
                if (adapter != null && !TextUtils.isEmpty(event.getUserId())) {
                    List<FeedItem> current = adapter.getItems();
                    int size = current.size();
                    for (int i = 0; i < size; ++i) {
                        FeedItem cur = current.get(i);
                        if (cur != null && cur.getAuthor() != null && TextUtils.equals(event.getUserId(), cur.getAuthor().getUrl())) {
                            DpUserStateHelper.applyUserStateToView(cur, event);
                            if (event.isBlocked()) {
                                adapter.refreshItem(i);
                            }
                        }
                    }
                }
            } else if (taskItem instanceof DeleteEvent) {
                DeleteEvent event = (DeleteEvent) taskItem;
                // Only a successful delete with a non-empty id is handled. Each item whose author
                // URL equals that id is refreshed in place; no item is taken out of the adapter
                // here.
                if (event.success && !TextUtils.isEmpty(event.itemId)) {
                    List<FeedItem> current = adapter.getItems();
                    if (current.isEmpty()) {
                        return;
                    }
                    ArrayList<Integer> positions = new ArrayList<Integer>();
                    int size = current.size();
                    for (int i = 0; i < size; ++i) {
                        FeedItem feedItem = current.get(i);
                        ItemInfo itemInfo = feedItem.getAuthor();
                        if (itemInfo != null && TextUtils.equals(itemInfo.getUrl(), event.itemId)) {
                            positions.add(i);
                        }
                    }
                    if (positions.isEmpty()) {
                        return;
                    }
                    for (Integer i : positions) {
                        adapter.refreshItem(i);
                    }
                }
            }
        }
    };
}
