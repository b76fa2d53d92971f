/*
 * Shows the list of followed users as a vertical RecyclerView, filled page by page from the view
 * model's follow list and kept in step with follow, unfollow and delete events from the EventBus.
 * The view model's LiveData observer decides between the list and the network-error view, and the
 * idle scroll state asks for the next page while canLoadMore is set. The inDrawPage and source
 * values chosen at construction decide the footer text, the item action views, where footer and
 * hint taps lead, and whether the root view is resized. The bus listener is registered in
 * onViewCreated and unregistered in onDestroyView, so it only edits the adapter while the view
 * exists.
 */
package com.bytedance.sdk.dp.proguard.favorite;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.base.BaseFragmentWithVm;
import com.bytedance.sdk.dp.host.core.base.BaseViewModel;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.proguard.bo.DeleteEvent;
import com.bytedance.sdk.dp.proguard.bo.LikeTracker;
import com.bytedance.sdk.dp.proguard.event.CommentEvent;
import com.bytedance.sdk.dp.proguard.favoritegrid.BaseListAdapter;
import com.bytedance.sdk.dp.proguard.favoritegrid.UserFocusAdapter;
import com.bytedance.sdk.dp.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BusEventListener;
import unnamed.ItemInfo;
import unnamed.HomePageStats;
import unnamed.DpUserStateHelper;
import unnamed.EventBus;
import unnamed.TaskQueueItem;
import unnamed.FollowManager;

public class FavoriteFollowFragment extends BaseFragmentWithVm<DPHomePageViewModel, DPWidgetUserProfileParam> {

    private RecyclerView recyclerView;

    private DPDmtLoadingLayout loadingLayout;

    private FrameLayout networkErrorLayout;

    private UserFocusAdapter adapter;

    /**
     * Set from the Boolean extra of each load result. It gates both the scroll-triggered page load
     * and the footer text.
     */
    private boolean canLoadMore;

    private boolean inDrawPage = false;

    private String source = null;

    /**
     * Set by skipReport before the view is created, so that onViewCreated does not log the page
     * entry.
     */
    private boolean reportSkipped = false;

    public FavoriteFollowFragment() {
    }

    /**
     * The host page uses this to embed the list with inDrawPage true and its own source string.
     */
    FavoriteFollowFragment(boolean inDrawPage, String source) {
        this.inDrawPage = inDrawPage;
        this.source = source;
    }

    @Override
    protected void observeViewModel() {
        // The error view replaces the list only when a load fails and the adapter has nothing yet.
        // A failure after items are shown keeps the list visible and still passes the result's
        // data to appendItems.
        viewModel.followListData.observe(getLifecycleOwner(), new Observer<BaseViewModel.LoadResult<List<ItemInfo>>>() {
            @Override
            public void onChanged(@Nullable BaseViewModel.LoadResult<List<ItemInfo>> loadResult) {
                if (loadResult == null) {
                    return;
                }

                if (loadResult.getState() == BaseViewModel.LoadState.FAILED
                        && adapter != null && adapter.isEmptyState()) {
                    recyclerView.setVisibility(View.GONE);
                    networkErrorLayout.setVisibility(View.VISIBLE);
                } else {
                    if (recyclerView.getVisibility() != View.VISIBLE) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    if (networkErrorLayout.getVisibility() != View.GONE) {
                        networkErrorLayout.setVisibility(View.GONE);
                    }

                    List<ItemInfo> data = loadResult.getData();
                    Object extra = loadResult.getExtra();
                    // If the extra is not a Boolean, the previous canLoadMore value is kept.
                    if (extra instanceof Boolean) {
                        canLoadMore = (boolean) extra;
                    }

                    adapter.appendItems(data);
                }
            }
        });
        // Loads the first page with true. Later pages come from the scroll listener with false,
        // and the error hint retries with true.
        viewModel.loadFollowList(true);

        applyLayoutSize();
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_basic_recycler_view;
    }

    /**
     * Must run before onViewCreated to have any effect. UserHomePageFragment calls it for the
     * follow tab it hosts and logs its own entry instead.
     */
    void skipReport() {
        reportSkipped = true;
    }

    @Override
    protected void initView(View view) {
        recyclerView = findView(R.id.ttdp_favorite_video_recycler_view);
        loadingLayout = findView(R.id.ttdp_loading_layout);
        networkErrorLayout = findView(R.id.ttdp_network_error_hint);

        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Idle states report a page show and any other state reports a click. Paging
                // starts only once scrolling has stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    HomePageStats.reportHomePageShow(context);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) FavoriteFollowFragment.this.recyclerView.getLayoutManager();
                    // Loads more only when the last adapter position is visible. For example, with
                    // getItemCount() of 21, this happens when position 20 is visible and
                    // canLoadMore is still true.
                    if (layoutManager != null && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1 && canLoadMore) {
                        viewModel.loadFollowList(false);
                    }
                } else {
                    HomePageStats.reportHomePageClick(context);
                }
            }
        });

        (adapter = new UserFocusAdapter(viewModel, param, eventParams) {
            @Override
            public void onBindFooter(BaseListAdapter.FooterHolder footerHolder) {
                if (!canLoadMore) {
                    if (inDrawPage && TextUtils.equals(source, "fromDrawFragment")) {
                        applyNoMoreHint(footerHolder.hintText);
                        footerHolder.actionView.setVisibility(View.VISIBLE);
                    } else {
                        footerHolder.hintText.setText(R.string.ttdp_no_more_video_hint1);
                        footerHolder.actionView.setVisibility(View.GONE);
                    }
                } else {
                    footerHolder.hintText.setText(R.string.ttdp_author_loadmore_yes);
                    footerHolder.actionView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBindItem(BaseListAdapter.ItemHolder itemHolder) {
                super.onBindItem(itemHolder);
                // Item action views appear only when source equals "fromDrawFragment", whatever
                // inDrawPage is.
                itemHolder.actionView.setVisibility(TextUtils.equals(source, "fromDrawFragment") ? View.VISIBLE : View.GONE);
            }
        }).setFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the draw fragment, a footer tap goes back; otherwise it opens the draw-play
                // activity with this page's scene, listener and luck-view flag.
                if (TextUtils.equals(source, "fromDrawFragment")) {
                    goBack();
                } else {
                    DPDrawPlayActivity.startDrawPlay(param.mScene, param.mIDPDrawListener, param.mDisableLuckView);
                }
            }
        });

        if (this.inDrawPage) {
            adapter.markInDrawPage();
        }

        recyclerView.setAdapter(adapter);
        // The error hint text is prepared here even though the error view stays hidden until a
        // failed first load.
        showNetworkErrorHint();
    }

    // Sizes the root view from the widget param (in dp) when not embedded in the draw page
    private void applyLayoutSize() {
        int w = param.mWidth;
        int h = param.mHeight;
        if (!inDrawPage && w > 0 && h > 0) {
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(DensityUtils.dp2px(w), DensityUtils.dp2px(h));
            } else {
                params.width = DensityUtils.dp2px(w);
                params.height = DensityUtils.dp2px(h);
            }
            rootView.setLayoutParams(params);
        }
    }

    /**
     * The span covers offset 7 to the end of the string, so the first seven characters stay plain
     * text. LinkMovementMethod is needed for taps on the span to reach onClick.
     */
    private void applyNoMoreHint(TextView noMoreHintTv) {
        String hint = context.getResources().getString(R.string.ttdp_no_more_follow_hint2);
        SpannableString spannableString = new SpannableString(hint);
        int length = spannableString.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (TextUtils.equals(source, "fromDrawFragment")) {
                    goBack();
                } else {
                    DPDrawPlayActivity.startDrawPlay(param.mScene, param.mIDPDrawListener, param.mDisableLuckView);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The clickable part is drawn without an underline and in the white color
                // resource, instead of the default link style.
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.ttdp_white_color));
            }
        }, 7, length,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        noMoreHintTv.setText(spannableString);
        noMoreHintTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Assumes the first child of the error layout is a TextView. The span starts at offset 5, and
     * tapping it reloads the first page with true.
     */
    private void showNetworkErrorHint() {
        String hint = context.getResources().getString(R.string.ttdp_network_error_hint);
        SpannableString spannableString = new SpannableString(hint);
        int length = spannableString.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                viewModel.loadFollowList(true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.ttdp_white_color));
            }
        }, 5, length,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView noMoreHintTv = (TextView) networkErrorLayout.getChildAt(0);
        noMoreHintTv.setText(spannableString);
        noMoreHintTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private final BusEventListener eventListener = new BusEventListener() {
        @Override
        public void onEvent(TaskQueueItem item) {
            // The comment event's user id is matched against each item's url and only the first
            // match is used. There are three outcomes: a new follow is inserted and the list
            // scrolled to the top, and a known user gets their state refreshed. A known user who
            // is unfollowed is also removed. An unfollow for a user not in the list changes
            // nothing.
            if (item instanceof CommentEvent) {
                CommentEvent commentEvent = (CommentEvent) item;
                ItemInfo itemInfo = commentEvent.getItem();
                String url = commentEvent.getUserId();
                boolean follow = !commentEvent.isBlocked();
                if (adapter != null) {
                    List<ItemInfo> dataList = adapter.getItems();
                    int size = dataList.size();
                    int index = -1;
                    for (int i = 0; i < size; i++) {
                        ItemInfo localItemInfo = dataList.get(i);
                        if (TextUtils.equals(url, localItemInfo.getUrl())) {
                            index = i;
                            break;
                        }
                    }

                    if (index == -1 && follow) {
                        // 关注当前用户
                        ItemInfo realItemInfo;
                        if (itemInfo == null) {
                            // With no item in the event, a user entry is built from the id alone.
                            realItemInfo = FollowManager.getInstance().buildUser(url);
                        } else {
                            realItemInfo = itemInfo;
                        }
                        adapter.insertItem(realItemInfo);
                        recyclerView.smoothScrollToPosition(0);

                        // Sends a FOLLOW tracker, the action UserHomePageFragment's listener
                        // counts toward its follow total.
                        LikeTracker likeTracker = LikeTracker.obtain();
                        likeTracker.setAction(LikeTracker.Action.FOLLOW);
                        likeTracker.send();
                    } else if (index != -1) {
                        ItemInfo foundItemInfo = dataList.get(index);
                        DpUserStateHelper.applyUserStateToItem(foundItemInfo, commentEvent);
                        // The row is refreshed before any removal, so an unfollowed user's state
                        // is updated and then dropped from the list.
                        adapter.update(index);

                        if (!follow) {
                            LikeTracker likeTracker = LikeTracker.obtain();
                            likeTracker.setAction(LikeTracker.Action.UN_FOLLOW);
                            likeTracker.send();

                            adapter.removeAt(index);
                        }
                    }
                }
            } else if (item instanceof DeleteEvent) {
                DeleteEvent deleteEvent = (DeleteEvent) item;
                // Only successful deletes with a non-empty user id are handled. Every item whose
                // url equals that id is removed, not just the first.
                if (deleteEvent.success) {
                    if (!TextUtils.isEmpty(deleteEvent.userId)) {
                        List<ItemInfo> dataList = adapter.getItems();
                        if (!dataList.isEmpty()) {
                            int i = 0;
                            int size = dataList.size();
                            ArrayList<Integer> indexes = new ArrayList<>();
                            while (i < size) {
                                ItemInfo itemInfo = dataList.get(i);
                                if (TextUtils.equals(itemInfo.getUrl(), deleteEvent.userId)) {
                                    indexes.add(i);
                                }
                                i++;
                            }

                            if (!indexes.isEmpty()) {
                                // Highest index first, so earlier removals do not shift later ones.
                                java.util.Collections.reverse(indexes);
                                // For matches at 1 and 4, the reversed order removes 4 and then 1.
                                // Removing 1 first would shift the second match to 3, so the wrong
                                // item would go.
                                for (Integer index : indexes) {
                                    adapter.removeAt(index);
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().unregister(eventListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Registered before the base class builds the view, so the listener is in place by the
        // time initView creates the adapter.
        EventBus.getInstance().register(eventListener);
        super.onViewCreated(view, savedInstanceState);

        if (!reportSkipped) {
            FavoriteLogger.logEnterPage(param, TextUtils.equals(source, "fromDrawFragment")
                    , "my_follow", eventParams);
        }
    }
}
