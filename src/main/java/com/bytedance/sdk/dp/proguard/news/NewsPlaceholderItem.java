package com.bytedance.sdk.dp.proguard.news;

import unnamed.Placeholder2;

/**
 * The ad row the presenter places between news items.
 */
class NewsPlaceholderItem extends NewsAdItem<Placeholder2> {
    NewsPlaceholderItem(Placeholder2 data, boolean cardStyle) {
        super(data);
    }
}
