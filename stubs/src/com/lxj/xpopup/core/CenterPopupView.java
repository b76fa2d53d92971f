/*
 * Stand-in for XPopup (com.lxj:xpopup, not served): a popup centred on the screen, no wider than
 * the Builder's maxWidth (80% of the screen when none is set).
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupAnimation;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth != 0 ? popupInfo.maxWidth
                : (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    protected View createPopupContent() {
        centerPopupContainer = new CappedFrameLayout(getContext(), getMaxWidth(), popupInfo.maxHeight);
        if (getImplLayoutId() != 0) {
            popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, false);
            centerPopupContainer.addView(popupImplView, implLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return centerPopupContainer;
    }

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected PopupAnimation getDefaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }
}
