/*
 * Stand-in for XPopup (com.lxj:xpopup, not served): a popup that fills the window.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class FullScreenPopupView extends BasePopupView {
    protected FrameLayout fullPopupContainer;

    public FullScreenPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createPopupContent() {
        fullPopupContainer = new FrameLayout(getContext());
        if (getImplLayoutId() != 0) {
            popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), fullPopupContainer, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    getPopupWidth() != 0 ? getPopupWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
                    getPopupHeight() != 0 ? getPopupHeight() : ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            fullPopupContainer.addView(popupImplView, params);
        }
        return fullPopupContainer;
    }

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected PopupAnimation getDefaultAnimation() {
        return PopupAnimation.TranslateFromBottom;
    }
}
