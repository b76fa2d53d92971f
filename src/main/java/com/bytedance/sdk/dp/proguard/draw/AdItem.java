package com.bytedance.sdk.dp.proguard.draw;

/**
 * A draw page kept for an ad, shown by DrawAdItemHolder with the ad the ad manager has for it.
 */
class AdItem extends DrawItem {
}
