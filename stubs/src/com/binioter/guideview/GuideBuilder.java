/*
 * Stand-in for guideview (com.binioter:guideview, not served): collects a guide's settings (the
 * target view, mask alpha, the highlight's corner and padding, components, exit animation, taps
 * and the close button) and the listener, and makes the Guide.
 */
package com.binioter.guideview;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    final Configuration configuration = new Configuration();
    private final List<Component> components = new ArrayList<>();
    private OnVisibilityChangedListener listener;

    /** Mask opacity, 0 (clear) to 255 (opaque); out-of-range values clear it. */
    public GuideBuilder setAlpha(int alpha) {
        configuration.alpha = alpha < 0 || alpha > 255 ? 0 : alpha;
        return this;
    }

    public GuideBuilder setTargetView(View view) {
        configuration.targetView = view;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        configuration.corner = Math.max(corner, 0);
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        configuration.padding = Math.max(padding, 0);
        return this;
    }

    /** true: the mask covers the target too, so no hole is cut for it. */
    public GuideBuilder setOverlayTarget(boolean overlay) {
        configuration.overlayTarget = overlay;
        return this;
    }

    /** true (the default): any tap on the mask dismisses the guide. */
    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        configuration.autoDismiss = autoDismiss;
        return this;
    }

    /** true: taps on the mask outside the target are ignored; only the target answers. */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        configuration.outsideTouchable = touchable;
        return this;
    }

    /** Shows a close button on the mask; tapping it skips the guide. */
    public GuideBuilder setShowCloseButton(boolean show) {
        configuration.showCloseButton = show;
        return this;
    }

    public GuideBuilder setExitAnimationId(int animationId) {
        configuration.exitAnimationId = animationId;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public Guide createGuide() {
        return new Guide(configuration, new ArrayList<>(components), listener);
    }

    /** What the guide tells about itself. */
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();

        /** The close button was tapped; the guide is dismissed next unless the listener did it. */
        void onSkip();

        /** The highlighted target was tapped. */
        void onTargetClick();

        /** A tap on the mask, with the target's rectangle in the mask's coordinates. */
        default void onMaskTouch(RectF targetRect, MotionEvent event) {
        }
    }

    static class Configuration {
        View targetView;
        int alpha = 255;
        int corner;
        int padding;
        boolean overlayTarget;
        boolean autoDismiss = true;
        boolean outsideTouchable;
        boolean showCloseButton;
        int exitAnimationId = -1;
    }
}
