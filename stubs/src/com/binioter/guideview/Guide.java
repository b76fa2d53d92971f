/*
 * Stand-in for guideview (com.binioter:guideview, not served): a mask laid over the activity (or a
 * given view group) that darkens everything but the target view, shows the components next to the
 * target, and reports taps and its showing/dismissal to the listener.
 */
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

public class Guide {
    private final GuideBuilder.Configuration configuration;
    private final List<Component> components;
    private final GuideBuilder.OnVisibilityChangedListener listener;
    private boolean shouldCheckLocInWindow = true;
    private MaskView maskView;

    Guide(GuideBuilder.Configuration configuration, List<Component> components,
          GuideBuilder.OnVisibilityChangedListener listener) {
        this.configuration = configuration;
        this.components = components;
        this.listener = listener;
    }

    /** true (the default): a target that is not laid out inside the window shows no guide. */
    public void setShouldCheckLocInWindow(boolean check) {
        shouldCheckLocInWindow = check;
    }

    public void show(Activity activity) {
        show(activity, (ViewGroup) activity.getWindow().getDecorView());
    }

    public void show(Activity activity, ViewGroup overlay) {
        if (maskView != null || overlay == null) return;
        View target = configuration.targetView;
        if (shouldCheckLocInWindow && (target == null || target.getWidth() == 0 || target.getHeight() == 0)) return;
        maskView = new MaskView(activity, targetRect(target, overlay));
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : components) {
            View view = component.getView(inflater);
            maskView.addView(view, new ComponentParams(component));
        }
        if (configuration.showCloseButton) maskView.addCloseButton();
        overlay.addView(maskView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onShown();
    }

    /** Removes the mask (with the exit animation, if any); notifyListener says whether onDismiss runs. */
    public void dismiss(boolean notifyListener) {
        final MaskView mask = maskView;
        if (mask == null) return;
        maskView = null;
        Runnable remove = () -> {
            ViewGroup parent = (ViewGroup) mask.getParent();
            if (parent != null) parent.removeView(mask);
            if (notifyListener && listener != null) listener.onDismiss();
        };
        if (configuration.exitAnimationId == -1) {
            remove.run();
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(mask.getContext(), configuration.exitAnimationId);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                mask.post(remove);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        mask.startAnimation(animation);
    }

    private RectF targetRect(View target, ViewGroup overlay) {
        if (target == null) return new RectF();
        int[] targetLoc = new int[2];
        int[] overlayLoc = new int[2];
        target.getLocationInWindow(targetLoc);
        overlay.getLocationInWindow(overlayLoc);
        float left = targetLoc[0] - overlayLoc[0] - configuration.padding;
        float top = targetLoc[1] - overlayLoc[1] - configuration.padding;
        return new RectF(left, top, left + target.getWidth() + 2f * configuration.padding,
                top + target.getHeight() + 2f * configuration.padding);
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private static final class ComponentParams extends FrameLayout.LayoutParams {
        final Component component;

        ComponentParams(Component component) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.component = component;
        }
    }

    private final class MaskView extends FrameLayout {
        private final RectF targetRect;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        MaskView(Context context, RectF targetRect) {
            super(context);
            this.targetRect = targetRect;
            setWillNotDraw(false);
            paint.setColor(Color.argb(configuration.alpha, 0, 0, 0));
        }

        void addCloseButton() {
            TextView close = new TextView(getContext());
            close.setText("跳过");
            close.setTextColor(Color.WHITE);
            close.setTextSize(14);
            int pad = dp(getContext(), 8);
            close.setPadding(2 * pad, pad, 2 * pad, pad);
            close.setOnClickListener(v -> {
                if (listener != null) listener.onSkip();
                dismiss(true);
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
            params.setMargins(0, dp(getContext(), 48), dp(getContext(), 16), 0);
            addView(close, params);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!configuration.overlayTarget && !targetRect.isEmpty()) {
                path.addRoundRect(targetRect, configuration.corner, configuration.corner, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child.getLayoutParams() instanceof ComponentParams)) continue;
                Component component = ((ComponentParams) child.getLayoutParams()).component;
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float x = alignX(component.getFitPosition(), w);
                float y = alignY(component.getFitPosition(), h);
                switch (component.getAnchor()) {
                    case Component.ANCHOR_LEFT: x = targetRect.left - w; break;
                    case Component.ANCHOR_TOP: y = targetRect.top - h; break;
                    case Component.ANCHOR_RIGHT: x = targetRect.right; break;
                    case Component.ANCHOR_BOTTOM: y = targetRect.bottom; break;
                    default: break;
                }
                int cl = Math.round(x) + dp(getContext(), component.getXOffset());
                int ct = Math.round(y) + dp(getContext(), component.getYOffset());
                child.layout(cl, ct, cl + w, ct + h);
            }
        }

        private float alignX(int fit, int width) {
            if (fit == Component.FIT_START) return targetRect.left;
            if (fit == Component.FIT_END) return targetRect.right - width;
            return targetRect.centerX() - width / 2f;
        }

        private float alignY(int fit, int height) {
            if (fit == Component.FIT_START) return targetRect.top;
            if (fit == Component.FIT_END) return targetRect.bottom - height;
            return targetRect.centerY() - height / 2f;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) return true;
            boolean onTarget = targetRect.contains(event.getX(), event.getY());
            if (configuration.outsideTouchable && !onTarget) return true;
            if (listener != null) {
                listener.onMaskTouch(targetRect, event);
                if (onTarget) listener.onTargetClick();
            }
            if (configuration.autoDismiss) dismiss(true);
            return true;
        }
    }
}
