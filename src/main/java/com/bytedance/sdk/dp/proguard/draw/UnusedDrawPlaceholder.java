package com.bytedance.sdk.dp.proguard.draw;

/**
 * 仅占位
 */
class UnusedDrawPlaceholder extends DrawItem {

}
