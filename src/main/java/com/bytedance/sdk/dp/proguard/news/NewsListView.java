/*
 * View contract that a news list screen implements to receive each loaded page, flagged as refresh
 * or not.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.content.Context;

import com.bytedance.sdk.dp.host.core.base.IBaseView;

import java.util.List;

public interface NewsListView extends IBaseView {

    void onNewsLoaded(boolean refresh, List data);

    @Override
    Context getContext();
}
