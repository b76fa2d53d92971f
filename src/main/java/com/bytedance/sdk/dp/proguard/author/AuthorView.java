/*
 * Receives the author presenter's results: first-page and later-page lists with status codes, the
 * total count, and the has-more flag.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.content.Context;

import com.bytedance.sdk.dp.host.core.base.IView;

import java.util.List;

public interface AuthorView extends IView {

    @Override
    Context getContext();

    void showMore(int code, List data);

    void showFirstPage(int code, List<?> list);

    void setTotal(int total);

    void setHasMore(boolean hasMore);
}
