/*
 * Declares what a list host offers beyond IBaseView: item counts and lookup by position, the last
 * item's time, delivery of refresh and mix results, and setters for the refresh, load-more,
 * loading and refreshing states.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;

import com.bytedance.sdk.dp.host.core.base.IBaseView;

import java.util.List;

public interface PageAdapterHost extends IBaseView {
    @Override
    Context getContext();

    int getFollowCount();

    int getItemCount();

    Object getData(int position);

    long getLastItemTime();

    int getTotalCount();

    void onMixResult(int i, boolean append, boolean finished, List list);

    void onRefreshResult(int i, boolean prepareAd, boolean finished, List list);

    void setRefreshEnabled(boolean isEnabled);

    void setLoadMoreEnabled(boolean isEnabled);

    void setLoading(boolean isLoading);

    void setRefreshing(boolean isRefreshing);
}
