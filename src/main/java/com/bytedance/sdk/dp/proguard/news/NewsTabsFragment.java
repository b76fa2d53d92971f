/*
 * Hosts a channel tab strip over a ViewPager, with one NewsOneTabFragment page per feed channel.
 * onLoadBundle fills the channel list from FeedSettings for the params' scene and subscribes to
 * PersonalRecEvent. onViewCreated then builds the adapter and tabs from that list and attaches the
 * tab strip. mPosition follows the selected page, and refresh, scroll-to-top, visibility and
 * hidden-state calls go to that page's fragment. The first tab's label switches between two titles
 * according to the personal-recommendation setting, both when tabs are built and when the event
 * arrives. mGroupParams.hashCode() is the shared key for toggling the InsertTimer task on
 * visibility changes and for releasing ads on destroy.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.HostStatus;
import com.bytedance.sdk.dp.host.core.base.BaseDpFragment;
import com.bytedance.sdk.dp.host.core.base.BaseListFragment;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.view.tab.NewsPagerSlidingTab;
import com.bytedance.sdk.dp.host.core.view.tab.NewsViewPager;
import com.bytedance.sdk.dp.host.core.view.tab.TabItem;
import com.bytedance.sdk.dp.host.core.view.tab.TabPagerAdapter;
import com.bytedance.sdk.dp.proguard.event.PersonalRecEvent;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.List;

import unnamed.BusEventListener;
import unnamed.EventBus;
import unnamed.FeedSettings;
import unnamed.UiConfig;
import unnamed.TaskQueueItem;
import unnamed.AdManager;

public class NewsTabsFragment extends BaseListFragment implements NewsListView {

    private DPWidgetNewsParams mGroupParams;

    private NewsPagerSlidingTab mChannelTab;
    private NewsViewPager mContentViewPager;
    private TabPagerAdapter mTabAdapter;
    /**
     * Filled by loadChannels; buildTabs makes one tab for each entry.
     */
    private List<UiConfig.ChannelItem> mCategoryModels = new ArrayList<>();
    private String mSelectedCategory = null;
    private int mSelectedItemPos = -1;

    /**
     * Index of the page on screen. It is set by setupViewPager and onPageSelected and picks which
     * child receives refresh, scrollToTop, visibility and hidden-state calls.
     */
    private int mPosition;

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int i) {
            // Only records the index; a page change does no other work here.
            if (mPosition != i) {

                mPosition = i;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private BusEventListener mPersonalRecListener = new BusEventListener() {
        @Override
        public void onEvent(TaskQueueItem event) {
            // Events of any other type are ignored.
            if (event instanceof PersonalRecEvent) {
                LG.d("PersonalRec", "personal rec has been changed, event received");
                if (mTabAdapter == null ) {
                    return;
                }
                int index = -1;
                // Finds the first tab carrying either title; the literals must match the ones
                // buildTabs writes.
                for (int i = 0; i < mTabAdapter.getCount(); i++) {
                    NewsPagerSlidingTab.TabInfo model = mTabAdapter.getTab(i);
                    if ("推荐".contentEquals(model.getName())
                            || "首页".contentEquals(model.getName())) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    return;
                }

                int value = FeedSettings.getInstance().getPersonalRec();
                LG.d("PersonalRec", "personal rec has been changed, event received, value = " + value);
                // Value 1 picks the first title and any other value the second, whereas buildTabs
                // renames only for 0 and 1.
                if (value == 1) {
                    mTabAdapter.getTab(index).setName("推荐");
                } else {
                    mTabAdapter.getTab(index).setName("首页");
                }

            }
        }
    };

    /**
     * Returns a new presenter on each call; getPresenter delegates here.
     */
    protected NewsPresenter createTabItem() {
        return new NewsPresenter();
    }

    @Override
    public void onNewsLoaded(boolean clickRefresh, List dataList) {

    }

    public void setParams(@NonNull DPWidgetNewsParams params) {
        mGroupParams = params;
    }

    public void setupViewPager() {

        if (useChildFragment()) {
            mTabAdapter = new TabPagerAdapter(getHostActivity(),
                    supportFragment.getChildFragmentManager(), mTabFactory);
        } else {
            FragmentManager fragmentManager;
            // android.app.Fragment gained getChildFragmentManager in API 17, so older versions
            // fall back to the plain fragment manager.
            if (Build.VERSION.SDK_INT >= 17) {
                fragmentManager = frameworkFragment.getChildFragmentManager();
            } else {
                fragmentManager = frameworkFragment.getFragmentManager();
            }
            mTabAdapter = new TabPagerAdapter(getHostActivity(), fragmentManager,
                    mTabFactory);
        }
        final List<TabItem> tabsInfo = buildTabs();

        // The adapter is attached before the empty check, so the pager has an adapter even when
        // there are no channels.
        mContentViewPager.setAdapter(mTabAdapter);
        if (tabsInfo == null || tabsInfo.isEmpty()) {
            return;
        }
        // Example: a configured limit of 0 with 5 tabs gives 5, a limit of 3 gives 3, and a limit
        // of 8 is cut to 5.
        mContentViewPager.setOffscreenPageLimit(computeOffscreenLimit(tabsInfo.size()));
        mTabAdapter.setTabs(tabsInfo);
        mTabAdapter.notifyDataSetChanged();

        mPosition = getCurrentTabIndex();
        if (getArguments() != null && getArguments().containsKey("last_selected_item_pos")) {
            mContentViewPager.setCurrentItem(getArguments().getInt("last_selected_item_pos"), false);
            // Reads the page back from the pager, so mPosition matches whatever page the pager
            // actually selected for the saved position.
            mPosition = mContentViewPager.getCurrentItem();
        } else {
            mContentViewPager.setCurrentItem(mPosition);
        }
    }

    private final TabPagerAdapter.FragmentProvider mTabFactory = new TabPagerAdapter.FragmentProvider() {

        @Override
        public BaseDpFragment createFragment(boolean inPrimaryPager, int position) {
            // Each call makes a new page whose visibility check defers to this container, so pages
            // count as hidden whenever the container is.
            NewsOneTabFragment singleTabFragment = new NewsOneTabFragment(mGroupParams, true);
            singleTabFragment.setVisibleChecker(new VisibleChecker() {
                @Override
                public boolean isVisible() {
                    return isFragmentVisible();
                }
            });
            NewsPagerSlidingTab.TabInfo tabInfo = mTabAdapter.getTab(position);
            String category;
            // A missing tab or an empty category falls back to "__all__".
            if (tabInfo == null || TextUtils.isEmpty(tabInfo.getCategory())) {
                category = "__all__";
            } else {
                category = tabInfo.getCategory();
            }
            Bundle bundle = new Bundle();
            bundle.putString("key_category", category);
            bundle.putInt("key_tabs_index", position);
            // inPrimaryPager decides which of the page's two fragment objects receives the
            // arguments bundle.
            if (inPrimaryPager) {
                singleTabFragment.getFragment().setArguments(bundle);
            } else {
                singleTabFragment.getFragment2().setArguments(bundle);
            }
            return singleTabFragment;
        }
    };

    private List<TabItem> buildTabs() {
        List<TabItem> tabs = new ArrayList<>();
        // Returns null rather than an empty list; setupViewPager checks for both.
        if (mCategoryModels.isEmpty()) {
            return null;
        }

        for (UiConfig.ChannelItem t : mCategoryModels) {
            NewsPagerSlidingTab.TabInfo info = new NewsPagerSlidingTab.TabInfo(t.getTitle(), t.getCategory());
            TabItem item = new TabItem(info);
            // The first tab's title follows the personal recommendation mode
            if ("推荐".contentEquals(item.getTabInfo().getName()) && FeedSettings.getInstance().getPersonalRec() == 0) {
                item.getTabInfo().setName("首页");
            }
            if ("首页".contentEquals(item.getTabInfo().getName()) && FeedSettings.getInstance().getPersonalRec() == 1) {
                item.getTabInfo().setName("推荐");
            }
            tabs.add(item);
        }
        return tabs;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_news_frag_tabs;
    }

    @Override
    protected void onLoadBundle(@Nullable Bundle savedInstanceState) {
        // setupViewPager builds the tabs from the list filled here.
        loadChannels();
        // Paired with the unregister call in onDetach.
        EventBus.getInstance().register(mPersonalRecListener);
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public void refresh() {
        // Does nothing while the host activity is missing or finishing, or before setupViewPager
        // has created the adapter.
        if (getHostActivity() != null && !getHostActivity().isFinishing()) {
            if (mTabAdapter != null) {
                mTabAdapter.refreshPage(mPosition);
            }
        }
    }

    @Override
    public void scrollToTop() {
        if (getHostActivity() != null && !getHostActivity().isFinishing()) {
            if (mTabAdapter != null) {
                mTabAdapter.scrollPageToTop(mPosition);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the current page's fragment is told, and only after the adapter exists.
        if (mTabAdapter != null && mPosition >= 0) {
            BaseDpFragment fragment = mTabAdapter.getFragment(mPosition);
            if (fragment != null) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mTabAdapter != null && mPosition >= 0) {
            BaseDpFragment fragment = mTabAdapter.getFragment(mPosition);
            if (fragment != null) {
                fragment.onHiddenChanged(hidden);
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (mGroupParams != null) {
            // InsertTimer only acts when a task is registered under this hash and the hash is
            // above zero, since getById rejects zero and negative ids.
            InsertTimer.getInstance().setActive(mGroupParams.hashCode(), true);
        }
        // Relies on setupViewPager having created mTabAdapter; every created page rechecks its own
        // visibility against the container.
        for (int i = 0; i < mTabAdapter.getFragmentCount(); i++) {
            BaseDpFragment fragment = mTabAdapter.getFragment(i);
            fragment.checkVisibility();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (mGroupParams != null) {
            InsertTimer.getInstance().setActive(mGroupParams.hashCode(), false);
        }
        // Marks the host as in the background whenever this container becomes invisible.
        HostStatus.getInstance().setForeground(false);
        for (int i = 0; i < mTabAdapter.getFragmentCount(); i++) {
            BaseDpFragment fragment = mTabAdapter.getFragment(i);
            fragment.checkVisibility();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return createTabItem();
    }

    protected int indexOfCategory(String category) {
        return mTabAdapter.getCategoryIndex(category);
    }

    protected String categoryAt(int index) {
        return mTabAdapter.getCategory(index);
    }

    protected String defaultCategory() {
        return "";
    }

    @Override
    protected void onViewCreated(View rootView) {
        // Dereferences mGroupParams, so setParams must be called before the view is created.
        if (!mGroupParams.mDisableLuckView) {
            addView(LuckInfo.createLuckView(getContext(), DPLuck.SCENE_NEWS_FEED_TABS));
        }
        mChannelTab = (NewsPagerSlidingTab) findViewById(R.id.ttdp_news_tab_channel);
        mContentViewPager = (NewsViewPager) findViewById(R.id.ttdp_news_vp_content);
        // The pager is set up first because setupTabStrip attaches the strip to it.
        setupViewPager();
        setupTabStrip();
    }

    private void loadChannels() {
        mCategoryModels.clear();
        // With no params, channels are read under an empty scene key.
        mCategoryModels.addAll(FeedSettings.getInstance().getChannelsByKey(mGroupParams == null ? "" : mGroupParams.mScene));
    }

    private void setupTabStrip() {
        mChannelTab.setTabTextColorNormal(getResources().getColor(R.color.ttdp_news_tab_text_color));
        mChannelTab.setTabTextColorSelected(Color.parseColor(FeedSettings.getInstance().getPrimaryColor()));
        mChannelTab.setIndicatorColor(Color.parseColor(FeedSettings.getInstance().getPrimaryColorAlt()));
        mChannelTab.setRoundCornor(true);
        mChannelTab.setEnableIndicatorAnim(true);
        mChannelTab.setIndicatorWidth(DensityUtils.dp2px(20.0F));
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            // Example: a 15 px dimension gives 19.5, truncated to 19.
            mChannelTab.setTextSize((int) (1.3F * mChannelTab.getContext().getResources().getDimension(R.dimen.ttdp_news_channel_text_size)));
        }
        mChannelTab.setViewPager(mContentViewPager);
        mChannelTab.setOnPageChangeListener(mPageChangeListener);
    }

    public String getSelectedCategory() {
        // Precedence: an explicit category, then a stored position, then defaultCategory's empty
        // string.
        if (!TextUtils.isEmpty(mSelectedCategory)) {
            return mSelectedCategory;
        }

        if (mSelectedItemPos >= 0) {
            return categoryAt(mSelectedItemPos);
        }
        return defaultCategory();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mGroupParams != null) {
            // Uses the same hashCode key that onVisible and onInvisible pass to InsertTimer.
            AdManager.getInstance().releaseAds(mGroupParams.hashCode());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getInstance().unregister(mPersonalRecListener);
        if (mTabAdapter != null && mPosition >= 0) {
            BaseDpFragment fragment = mTabAdapter.getFragment(mPosition);
            // Only the current page is asked to release its interstitial ad, and only if it is a
            // NewsOneTabFragment.
            if (fragment instanceof NewsOneTabFragment) {
                NewsOneTabFragment newsFragment = (NewsOneTabFragment) fragment;
                newsFragment.releaseInterstitialAd();
            }
        }
    }

    private int getCurrentTabIndex() {
        // Falls back to page 0 when the category is not found (index below 0) or the adapter is
        // missing.
        if (getSelectedCategory() != null && mTabAdapter != null) {
            int index = indexOfCategory(getSelectedCategory());
            if (index >= 0) {
                return index;
            }
        }
        return 0;
    }

    private int computeOffscreenLimit(int total) {
        int limit = mGroupParams != null ? mGroupParams.mOffscreenPageLimit : 0;
        if (limit <= 0) {
            limit = total;
        }
        if (limit < 1) {
            limit = 1;
        }
        if (limit > total) {
            limit = total;
        }
        return limit;
    }
}
