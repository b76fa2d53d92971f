/*
 * Builds the user's home page: a header and two pager tabs, one for favorite videos and one for
 * the follow list, each backed by a child fragment created with inDrawPage true. initView runs
 * addFragments, then addTabItems, then setupPager, so fragment positions 0 and 1 line up with tab
 * items 0 and 1. Tab titles show like and follow counts, which come from the view model and are
 * then moved up or down by LikeTracker events from the EventBus. Time between page resume and hide
 * is reported as the page duration.
 */
package com.bytedance.sdk.dp.proguard.favorite;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.base.BaseDpFragment;
import com.bytedance.sdk.dp.host.core.base.BaseFragmentWithVm;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.host.core.view.scroll.DPTabPinnedLayout;
import com.bytedance.sdk.dp.host.core.view.tab.NewsPagerSlidingTab;
import com.bytedance.sdk.dp.host.core.view.tab.NewsViewPager;
import com.bytedance.sdk.dp.host.core.view.tab.TabItem;
import com.bytedance.sdk.dp.host.core.view.tab.TabPagerAdapter;
import com.bytedance.sdk.dp.proguard.bo.CleanSuccessEvent;
import com.bytedance.sdk.dp.proguard.bo.LikeTracker;
import com.bytedance.sdk.dp.utils.DensityUtils;

import java.util.ArrayList;

import unnamed.UserCountData;
import unnamed.BusEventListener;
import unnamed.PageSourceHelper;
import unnamed.EventBus;
import unnamed.TaskQueueItem;
import unnamed.CategoryUtils;

public class UserHomePageFragment extends BaseFragmentWithVm<DPHomePageViewModel, DPWidgetUserProfileParam> {

    private NewsPagerSlidingTab tabs;

    private NewsViewPager viewPager;

    /**
     * Read by position by tabProvider, so its order must match tabItems: the favorite videos
     * fragment at 0 and the follow list at 1.
     */
    private final ArrayList<BaseDpFragment> fragments = new ArrayList<>();

    private final ArrayList<TabItem> tabItems = new ArrayList<>();

    private Context pageContext;

    private View headerLayout;

    private FrameLayout titleBar;

    /**
     * Counts start at the view model's values and are changed by one per tracker event. A negative
     * value is left out of the title.
     */
    private int likeCount = 0;

    private int followCount = 0;

    private long pageStartTime = -1;

    private String pageSource;

    private String source = null;

    private final TabPagerAdapter.FragmentProvider tabProvider = new TabPagerAdapter.FragmentProvider() {
        @Override
        public BaseDpFragment createFragment(boolean inPrimaryPager, int position) {
            return fragments.get(position);
        }
    };

    private void setupPager() {
        TabPagerAdapter tabAdapter;
        // Uses the support child manager when the base class uses support fragments. Otherwise it
        // uses the framework child manager, which exists only from API 17, and falls back to the
        // plain fragment manager below that.
        if (useChildFragment()) {
            tabAdapter = new TabPagerAdapter(getHostActivity(), supportFragment.getChildFragmentManager(), tabProvider);
        } else {
            FragmentManager manager = Build.VERSION.SDK_INT >= 17 ? frameworkFragment.getChildFragmentManager() : frameworkFragment.getFragmentManager();
            tabAdapter = new TabPagerAdapter(getHostActivity(), manager, tabProvider);
        }
        viewPager.setAdapter(tabAdapter);

        if (!tabItems.isEmpty()) {
            // The offscreen limit equals the tab count, here 2, so both child fragments stay alive
            // while the other tab is shown.
            viewPager.setOffscreenPageLimit(tabItems.size());
            tabAdapter.setTabs(tabItems);
            tabAdapter.notifyDataSetChanged();
        }
    }

    private void addTabItems() {
        // Titles start with an empty string in the count placeholder until updateTabTitles fills
        // in numbers. "favouriteVideo" and "followList" are the tab keys.
        tabItems.add(new TabItem(new NewsPagerSlidingTab.TabInfo(
                pageContext.getResources().getString(R.string.ttdp_home_page_my_favorite_video_count, ""), "favouriteVideo")));

        tabItems.add(new TabItem(new NewsPagerSlidingTab.TabInfo(
                pageContext.getResources().getString(R.string.ttdp_home_page_my_focus_count, ""), "followList")));
    }

    /**
     * Expects both tab items to exist already. A likeCount of 3 renders the favorite title with
     * "3", and a negative count leaves that title unchanged.
     */
    private void updateTabTitles() {
        if (likeCount >= 0) {
            tabItems.get(0).getTabInfo().setName(pageContext.getResources().getString(R.string.ttdp_home_page_my_favorite_video_count, String.valueOf(likeCount)));
        }
        if (followCount >= 0) {
            tabItems.get(1).getTabInfo().setName(pageContext.getResources().getString(R.string.ttdp_home_page_my_focus_count, String.valueOf(followCount)));
        }
    }

    private void addFragments() {
        // Each child gets a copy of this page's scene, size, listener and luck-view flag, with its
        // own page type. Because inDrawPage is true, the children do not resize their root views.
        FavoriteVideoFragment favoriteVideoFragment = new FavoriteVideoFragment(true, source);
        DPWidgetUserProfileParam favoriteVideoPageParams = DPWidgetUserProfileParam.get()
                .pageType(DPWidgetUserProfileParam.PageType.USER_FAVORITE_VIDEO_PAGE)
                .scene(param.mScene)
                .width(param.mWidth)
                .height(param.mHeight)
                .listener(param.mIDPDrawListener)
                .setDisableLuckView(param.mDisableLuckView);
        favoriteVideoFragment.setParams(favoriteVideoPageParams, eventParams);
        fragments.add(favoriteVideoFragment);

        FavoriteFollowFragment favoriteFollowFragment = new FavoriteFollowFragment(true, source);
        // This page logs its own "me_tab" entry, so the follow tab's entry log is turned off.
        favoriteFollowFragment.skipReport();
        DPWidgetUserProfileParam followListPageParams = DPWidgetUserProfileParam.get()
                .pageType(DPWidgetUserProfileParam.PageType.USER_FOCUS_PAGE)
                .scene(param.mScene)
                .width(param.mWidth)
                .height(param.mHeight)
                .listener(param.mIDPDrawListener)
                .setDisableLuckView(param.mDisableLuckView);
        favoriteFollowFragment.setParams(followListPageParams, eventParams);
        fragments.add(favoriteFollowFragment);
    }

    private void setupTabStyle() {
        tabs.setTextSize(DensityUtils.sp2px(14f));
        tabs.setTabTextColorNormal(getResources().getColor(R.color.ttdp_white_80));
        tabs.setTabTextColorSelected(getResources().getColor(R.color.ttdp_white_e6));
        tabs.setRoundCornor(true);
        tabs.setEnableIndicatorAnim(false);
        tabs.setEnableScroll(false);
        tabs.setThreShold(2);
        tabs.setBottomDividerColor(getResources().getColor(R.color.ttdp_transparent_color));
        tabs.setTabContainerGravity(Gravity.CENTER);
        tabs.setIndicatorColor(Color.parseColor("#FACE15"));
        tabs.setIndicatorHeight(DensityUtils.dp2px(2f));
        tabs.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs on the first pre-draw only, once the tab strip has a measured width. A 600
                // px wide strip gives a 300 px indicator, and the listener then removes itself.
                tabs.setIndicatorWidth(tabs.getMeasuredWidth() / 2f);
                tabs.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Activity activity = getHostActivity();
        if (activity != null) {
            // If the host activity is already destroyed or finishing, it is finished and super is
            // skipped. This stops the page from setting itself up in a dying activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                activity.finish();
                return;
            }
            if (activity.isFinishing()) {
                activity.finish();
                return;
            }
        }
        super.onActivityCreated(savedInstanceState);
    }

    private final BusEventListener eventListener = new BusEventListener() {
        @Override
        public void onEvent(TaskQueueItem item) {
            if (item instanceof LikeTracker) {
                LikeTracker likeTracker = (LikeTracker) item;
                // Each tracker moves exactly one count by one, and the titles are redrawn right
                // away.
                switch (likeTracker.getAction()) {
                    case LIKE:
                        likeCount ++;
                        break;
                    case UN_LIKE:
                        likeCount --;
                        break;
                    case FOLLOW:
                        followCount ++;
                        break;
                    case UN_FOLLOW:
                        followCount --;
                        break;
                    default:
                }

                updateTabTitles();
            } else if (item instanceof CleanSuccessEvent) {
                // After a clean event, the counts are reloaded from the view model, and its
                // observer then replaces the locally adjusted values.
                if (viewModel != null) {
                    viewModel.loadUserCount();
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
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        EventBus.getInstance().register(eventListener);
        super.onViewCreated(view, savedInstanceState);

        FavoriteLogger.logEnterPage(param, TextUtils.equals(source, "fromDrawFragment")
                , "me_tab", eventParams);
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    protected void observeViewModel() {
        viewModel.userCountData.observe(getLifecycleOwner(), new Observer<UserCountData>() {
            @Override
            public void onChanged(@Nullable UserCountData countData) {
                handleCounts(countData);
            }

            // Null data keeps the current counts but still refreshes the titles.
            private void handleCounts(@Nullable UserCountData countData) {
                if (countData != null) {
                    likeCount = countData.getLikeCount();
                    followCount = countData.getFollowCount();
                }
                updateTabTitles();
            }
        });
        viewModel.loadUserCount();

        pageSource = PageSourceHelper.getChannel(param.mScene);
        // Falls back to a fixed channel name when the scene maps to none, so the duration report
        // always has a source.
        if (TextUtils.isEmpty(pageSource)) {
            pageSource = "hotsoon_video_detail_draw";
        }
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_home_page;
    }

    @Override
    protected void onPageResume() {
        super.onPageResume();
        // elapsedRealtime is monotonic, so clock changes do not affect the measured duration.
        pageStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPageHide() {
        super.onPageHide();
        // Resumed at 10,000 ms and hidden at 25,000 ms, the report is 15,000. Resetting to -1
        // stops a second hide without a resume from reporting again.
        if (pageSource != null && pageStartTime > 0) {
            long duration = SystemClock.elapsedRealtime() - pageStartTime;
            CategoryUtils.reportDuration(pageSource, "me_tab"
                    , param.mScene, duration, eventParams);
            pageStartTime = -1;
        }
    }

    @Override
    protected void initView(View view) {
        pageContext = view.getContext();

        // Fragments and tab items must be filled before setupPager, which only sets tabs when
        // tabItems is not empty.
        addFragments();
        addTabItems();

        titleBar = findView(R.id.ttdp_user_home_page_title_bar);
        FrameLayout backLayout = findView(R.id.ttdp_back_image_layout);
        headerLayout = findView(R.id.ttdp_header_layout);

        DPTabPinnedLayout scrollerLayout = findView(R.id.ttdp_scroller_layout);
        scrollerLayout.setScrollListener(new DPTabPinnedLayout.ScrollListener() {
            @Override
            public void onScroll(int dy) {
                // The small title bar shows once the scroll offset reaches the header height. With
                // a 400 px header it appears at dy 400 and hides again below that.
                int maxY = headerLayout.getMeasuredHeight();
                titleBar.setVisibility(dy >= maxY ? View.VISIBLE : View.GONE);
            }
        });

        ImageView backImg = findView(R.id.ttdp_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        ImageView smallBackImg = findView(R.id.ttdp_back_in_title_bar);
        smallBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        tabs = findView(R.id.ttdp_pager_sliding_tab);
        setupTabStyle();

        viewPager = findView(R.id.ttdp_user_home_page_view_pager);
        setupPager();

        tabs.setViewPager(viewPager);

        // Both close controls follow mHideCloseIcon: when it is set, both become invisible but
        // still keep their space.
        backLayout.setVisibility(param.mHideCloseIcon ? View.INVISIBLE : View.VISIBLE);
        smallBackImg.setVisibility(!param.mHideCloseIcon ? View.VISIBLE : View.INVISIBLE);
    }
}
