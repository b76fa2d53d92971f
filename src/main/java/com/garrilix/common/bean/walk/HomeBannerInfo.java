package com.garrilix.common.bean.walk;

/** The me page's banner row (its binder draws it). */
public class HomeBannerInfo {
}
