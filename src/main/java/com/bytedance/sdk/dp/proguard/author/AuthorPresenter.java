/*
 * Presenter contract for an author page: one-time setup, feed-page loading and extra paging.
 */
package com.bytedance.sdk.dp.proguard.author;

import com.bytedance.sdk.dp.host.core.base.IPresenter;

public interface AuthorPresenter extends IPresenter<AuthorView> {

    void loadList();

    void init();

    void loadMore();
}
