/*
 * Implements every visibility callback as a no-op, so subclasses override only the events they
 * need.
 */
package com.garrilix.walk.guide

import com.binioter.guideview.GuideBuilder

/**
 * 引导显示状态监听的空实现，子类按需覆写。
 */
open class GuideVisibilityAdapter : GuideBuilder.OnVisibilityChangedListener {
    override fun onShown() = Unit
    override fun onDismiss() = Unit
    override fun onSkip() = Unit
    override fun onTargetClick() = Unit
}
