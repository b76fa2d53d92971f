package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.host.core.view.DPBanner;

/**
 * A banner page made from content the host handed in; a tap opens its detail.
 */
class NativeBannerItem implements DPBanner.BannerItem {
    private final BaseNativeData data;

    NativeBannerItem(BaseNativeData data) {
        this.data = data;
    }

    @Override
    public String getImageUrl() {
        return data.getCoverImageUrl();
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public void onClick() {
        data.enterDetail();
    }
}
