/*
 * Stand-in for XPopup (com.lxj:xpopup, not served): a popup is a real View laid over the
 * activity's window (its decor view). On first show it inflates getImplLayoutId() through the
 * subclass and calls onCreate(); each show animates it in and calls onShow(); dismiss() animates
 * it out, removes it and calls onDismiss(). The popup is a LifecycleOwner: created on first show,
 * resumed while on screen, back to created when dismissed, destroyed when it is dismissed with
 * isDestroyOnDismiss or when its window goes away. The Builder's PopupCallback hears each step.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupAnimation;

import unnamed.PopupCallback;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private static final int ANIMATION_DURATION = 250;
    private static final int SHADOW_COLOR = Color.argb(0x7F, 0, 0, 0);

    public PopupInfo popupInfo;
    /** The view inflated from getImplLayoutId(), set on first show. */
    protected View popupImplView;
    /** The subclass's container that holds popupImplView. */
    protected View popupContentView;

    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private boolean created;
    private boolean showing;
    private boolean dismissing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key reaches the popup whichever of its views has the focus.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || !showing) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP) onBackKey();
        return true;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Width for popupImplView in px; 0 keeps the width its layout asks for. */
    protected int getPopupWidth() {
        return 0;
    }

    /** Height for popupImplView in px; 0 keeps the height its layout asks for. */
    protected int getPopupHeight() {
        return 0;
    }

    /** Builds the subclass's container with popupImplView in it. */
    protected abstract View createPopupContent();

    protected abstract FrameLayout.LayoutParams createContentLayoutParams();

    protected abstract PopupAnimation getDefaultAnimation();

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    public boolean isShow() {
        return showing && !dismissing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return this;
        if (showing || getParent() != null) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        ViewGroup host = (ViewGroup) activity.getWindow().getDecorView();
        host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (!created) create();
        PopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) callback.beforeShow(this);
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        requestFocus();
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        animateIn(() -> {
            if (!showing || dismissing) return;
            lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
            if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) focusFirstInput();
            onShow();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        });
        return this;
    }

    public void dismiss() {
        if (!showing || dismissing) return;
        dismissing = true;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        animateOut(this::afterDismiss);
    }

    private void create() {
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        removeAllViews();
        popupContentView = createPopupContent();
        addView(popupContentView, createContentLayoutParams());
        created = true;
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        onCreate();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
    }

    private void afterDismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        showing = false;
        dismissing = false;
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    private void destroy() {
        if (!created) return;
        created = false;
        onDestroy();
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The window went away under a showing popup (its activity ended): nothing will dismiss it.
        if (showing && !dismissing) {
            showing = false;
            destroy();
        }
    }

    private void focusFirstInput() {
        View input = findFirstEditText(popupContentView);
        if (input == null || !input.requestFocus()) return;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    private static View findFirstEditText(View view) {
        if (view instanceof EditText) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findFirstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void onBackKey() {
        PopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null && callback.onBackPressed(this)) return;
        if (Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches no child took land here; the ones outside the content count as a click outside.
        if (popupContentView == null) return true;
        Rect rect = new Rect();
        popupContentView.getHitRect(rect);
        boolean outside = !rect.contains((int) event.getX(), (int) event.getY());
        if (event.getAction() == MotionEvent.ACTION_UP && outside) {
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(this);
            if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) dismiss();
        }
        return !(outside && popupInfo.isClickThrough);
    }

    private PopupAnimation animation() {
        return popupInfo.popupAnimation != null ? popupInfo.popupAnimation : getDefaultAnimation();
    }

    private void animateIn(Runnable end) {
        View content = popupContentView;
        content.animate().cancel();
        // Only TranslateFromBottom slides here, and every other PopupAnimation value
        // (TranslateAlphaFromLeft, ScrollAlphaFromTop and the rest) plays the centre
        // scale-and-fade, unlike XPopup, which gives each value its own motion.
        if (animation() == PopupAnimation.TranslateFromBottom) {
            content.setAlpha(1f);
            content.setTranslationY(getResources().getDisplayMetrics().heightPixels);
            content.animate().translationY(popupInfo.offsetY);
        } else {
            content.setTranslationY(popupInfo.offsetY);
            content.setScaleX(0.85f);
            content.setScaleY(0.85f);
            content.setAlpha(0f);
            content.animate().scaleX(1f).scaleY(1f).alpha(1f);
        }
        content.animate().setDuration(ANIMATION_DURATION).withEndAction(end).start();
    }

    private void animateOut(Runnable end) {
        View content = popupContentView;
        content.animate().cancel();
        if (animation() == PopupAnimation.TranslateFromBottom) {
            content.animate().translationY(Math.max(content.getHeight(), 1) + popupInfo.offsetY);
        } else {
            content.animate().scaleX(0.85f).scaleY(0.85f).alpha(0f);
        }
        content.animate().setDuration(ANIMATION_DURATION).withEndAction(end).start();
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** popupImplView's layout params with the subclass's width and height applied. */
    protected FrameLayout.LayoutParams implLayoutParams(int defaultWidth, int defaultHeight, int gravity) {
        ViewGroup.LayoutParams inflated = popupImplView.getLayoutParams();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                inflated != null ? inflated.width : defaultWidth,
                inflated != null ? inflated.height : defaultHeight);
        if (inflated instanceof MarginLayoutParams) params.setMargins(
                ((MarginLayoutParams) inflated).leftMargin, ((MarginLayoutParams) inflated).topMargin,
                ((MarginLayoutParams) inflated).rightMargin, ((MarginLayoutParams) inflated).bottomMargin);
        if (getPopupWidth() != 0) params.width = getPopupWidth();
        if (getPopupHeight() != 0) params.height = getPopupHeight();
        params.gravity = gravity;
        return params;
    }

    /** A container no larger than the given caps (0 = no cap). */
    static class CappedFrameLayout extends FrameLayout {
        private final int maxWidth;
        private final int maxHeight;

        CappedFrameLayout(Context context, int maxWidth, int maxHeight) {
            super(context);
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(cap(widthMeasureSpec, maxWidth), cap(heightMeasureSpec, maxHeight));
        }

        private static int cap(int spec, int max) {
            if (max <= 0) return spec;
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
    }
}
