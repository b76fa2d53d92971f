package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.host.core.view.DPBanner;

import java.util.List;

/**
 * The banners shown at the top of the recommended channel.
 */
class BannerData {
    final List<DPBanner.BannerItem> banners;

    BannerData(List<DPBanner.BannerItem> banners) {
        this.banners = banners;
    }
}
