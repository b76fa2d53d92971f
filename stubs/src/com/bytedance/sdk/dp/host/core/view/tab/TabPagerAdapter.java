/* Stand-in for the content SDK's TabPagerAdapter (not served): pages of a tab pager, one
   BaseDpFragment per tab made by a FragmentProvider and kept in the given (support or framework)
   fragment manager. Only the current page counts as visible to the user. */
package com.bytedance.sdk.dp.host.core.view.tab;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.sdk.dp.host.core.base.BaseDpFragment;
import com.bytedance.sdk.dp.host.core.base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends PagerAdapter {
    private final FragmentManager supportManager;
    private final android.app.FragmentManager frameworkManager;
    private final FragmentProvider provider;
    private final List<TabItem> tabs = new ArrayList<>();
    private final SparseArray<BaseDpFragment> fragments = new SparseArray<>();
    private BaseDpFragment primary;

    public TabPagerAdapter(Context context, FragmentManager manager, FragmentProvider provider) {
        this.supportManager = manager;
        this.frameworkManager = null;
        this.provider = provider;
    }

    public TabPagerAdapter(Context context, android.app.FragmentManager manager, FragmentProvider provider) {
        this.supportManager = null;
        this.frameworkManager = manager;
        this.provider = provider;
    }

    public void setTabs(List<TabItem> list) {
        tabs.clear();
        if (list != null) {
            tabs.addAll(list);
        }
    }

    public NewsPagerSlidingTab.TabInfo getTab(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position).getTabInfo() : null;
    }

    public String getCategory(int position) {
        NewsPagerSlidingTab.TabInfo info = getTab(position);
        return info == null ? null : info.getCategory();
    }

    public int getCategoryIndex(String category) {
        for (int i = 0; i < tabs.size(); i++) {
            if (category != null && category.equals(tabs.get(i).getTabInfo().getCategory())) {
                return i;
            }
        }
        return -1;
    }

    public BaseDpFragment getFragment(int position) {
        return fragments.get(position);
    }

    public int getFragmentCount() {
        return fragments.size();
    }

    public void refreshPage(int position) {
        BaseDpFragment fragment = fragments.get(position);
        if (fragment instanceof BaseListFragment) {
            ((BaseListFragment) fragment).refresh();
        }
    }

    public void scrollPageToTop(int position) {
        BaseDpFragment fragment = fragments.get(position);
        if (fragment instanceof BaseListFragment) {
            ((BaseListFragment) fragment).scrollToTop();
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        NewsPagerSlidingTab.TabInfo info = getTab(position);
        return info == null ? "" : info.getName();
    }

    private static String tag(ViewGroup container, int position) {
        return "tab:" + container.getId() + ":" + position;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (container.getId() == View.NO_ID) {
            container.setId(View.generateViewId());
        }
        BaseDpFragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = provider.createFragment(supportManager != null, position);
            fragments.put(position, fragment);
        }
        fragment.setUserVisibleHint(fragment == primary);
        if (supportManager != null) {
            supportManager.beginTransaction().add(container.getId(), fragment.getFragment(), tag(container, position))
                    .commitNowAllowingStateLoss();
        } else {
            frameworkManager.beginTransaction().add(container.getId(), fragment.getFragment2(), tag(container, position))
                    .commitAllowingStateLoss();
            frameworkManager.executePendingTransactions();
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        BaseDpFragment fragment = (BaseDpFragment) object;
        if (supportManager != null) {
            supportManager.beginTransaction().remove(fragment.getFragment()).commitNowAllowingStateLoss();
        } else {
            frameworkManager.beginTransaction().remove(fragment.getFragment2()).commitAllowingStateLoss();
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        BaseDpFragment fragment = (BaseDpFragment) object;
        if (fragment != primary) {
            if (primary != null) {
                primary.setUserVisibleHint(false);
            }
            primary = fragment;
            fragment.setUserVisibleHint(true);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        BaseDpFragment fragment = (BaseDpFragment) object;
        View fragmentView = supportManager != null ? fragment.getFragment().getView() : fragment.getFragment2().getView();
        return fragmentView == view;
    }

    public interface FragmentProvider {
        BaseDpFragment createFragment(boolean inPrimaryPager, int position);
    }
}
