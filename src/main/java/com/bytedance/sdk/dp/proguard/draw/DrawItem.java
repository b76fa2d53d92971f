package com.bytedance.sdk.dp.proguard.draw;

/**
 * A draw page that is not a feed item, such as an ad slot.
 */
class DrawItem {
}
