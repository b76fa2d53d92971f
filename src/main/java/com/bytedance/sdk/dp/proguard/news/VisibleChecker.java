package com.bytedance.sdk.dp.proguard.news;

/**
 * Tells a channel page whether the tabs page holding it is visible.
 */
interface VisibleChecker {
    boolean isVisible();
}
