/*
 * Paints a filled shape for an animation layer. It gathers the shape paths that follow it in the
 * layer, combines them under the parent matrix, and paints them with animated color and opacity
 * plus an optional color filter, blur and drop shadow. The constructor and addValueCallback
 * subscribe this object to each animation they create or take over and register that animation
 * with the layer. onValueChanged then invalidates the drawable, so any value change leads to a
 * redraw.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class FillContent implements DrawingContent, AnimatableValue.AnimationListener,
    ContentModel {
  /**
   * A single Path reused by getBounds and draw. Each of them resets it and rebuilds it from
   * pathContents before use.
   */
  private final Path path = new Path();
  private final Paint fillPaint = new FillPaint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Filled by setContents. draw and getBounds read it in the order the paths arrived.
   */
  private final List<ShapePath> pathContents = new ArrayList<>();
  private final com.airbnb.lottie.model.layer.u1634 layer;
  private final String name;
  private final boolean hidden;
  private final com.airbnb.lottie.uda5 lottieDrawable;
  private final AnimatableValue<Integer, Integer> colorAnimation;
  private final AnimatableValue<Integer, Integer> opacityAnimation;
  @Nullable
  private AnimatableValue<ColorFilter, ColorFilter> colorFilterAnimation;
  @Nullable
  private AnimatableValue<Float, Float> blurAnimation;

  @Nullable
  private DropShadowEffect dropShadowEffect;

  /**
   * Blur radius from the previous draw, used to skip rebuilding the mask filter while the radius
   * stays the same.
   */
  float lastBlurRadius;

  public FillContent(
      com.airbnb.lottie.uda5 lottieDrawable, com.airbnb.lottie.model.layer.u1634 layer,
      com.airbnb.lottie.model.content.u1440 fill) {
    this.layer = layer;
    name = fill.ਞ();
    hidden = fill.ඥ();
    this.lottieDrawable = lottieDrawable;

    // Blur and drop shadow are set up before the early return below, so they exist even when the
    // fill has no color or opacity source.
    if (layer.ᰐ() != null) {
      blurAnimation = layer.ᰐ().ᘴ().ᘴ();
      blurAnimation.addUpdateListener(this);
      layer.ࢽ(blurAnimation);
    }

    if (layer.ᅓ() != null) {
      dropShadowEffect = new DropShadowEffect(this, layer, layer.ᅓ());
    }

    // When either the color source or the opacity source is missing, both animations stay null and
    // the path's fill type is left unset.
    if (fill.න() == null || fill.ओ() == null) {
      colorAnimation = null;
      opacityAnimation = null;
      return;
    }

    path.setFillType(fill.₤());

    colorAnimation = fill.න().ᘴ();
    colorAnimation.addUpdateListener(this);
    layer.ࢽ(colorAnimation);

    opacityAnimation = fill.ओ().ᘴ();
    opacityAnimation.addUpdateListener(this);
    layer.ࢽ(opacityAnimation);
  }

  @Override public String getName() {
    return name;
  }

  @Override public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    // The path is rebuilt under parentMatrix so the bounds are in parent space. applyParents is
    // not used.
    path.reset();
    for (int i = 0; i < pathContents.size(); i++) {
      path.addPath(pathContents.get(i).getPath(), parentMatrix);
    }
    path.computeBounds(outBounds, false);
    // Pad the bounds by one pixel on every side.
    outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
  }

  @Override
  public void resolveKeyPath(
      com.airbnb.lottie.model.ua1e keyPath, int depth, List<com.airbnb.lottie.model.ua1e> accumulator,
      com.airbnb.lottie.model.ua1e currentPartialKeyPath) {
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  public void setContents(List<ContentNode> contentsBefore, List<ContentNode> contentsAfter) {
    // Only content that comes after this fill and is a ShapePath is kept. contentsBefore is
    // ignored, and each call appends to the list rather than replacing it.
    for (int i = 0; i < contentsAfter.size(); i++) {
      ContentNode content = contentsAfter.get(i);
      if (content instanceof ShapePath) {
        pathContents.add((ShapePath) content);
      }
    }
  }

  @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }
    com.airbnb.lottie.u20a4.ᘴ("FillContent#draw");
    // The color animation is cast to ColorAnimation to read its value as a plain int.
    fillPaint.setColor(((ColorAnimation) colorAnimation).getIntValue());
    // Opacity runs from 0 to 100 and scales the parent alpha. For example, parentAlpha 255 with
    // opacity 50 gives 255/255 × 50/100 × 255 = 127.5, which truncates to 127.
    int alpha = (int) (parentAlpha / 255f * opacityAnimation.getValue() / 100f * 255);
    // Clamping keeps the alpha within 0 to 255 when opacity goes past 100 or below 0.
    fillPaint.setAlpha(MiscUtils.clamp(alpha, 0, 255));
    if (colorFilterAnimation != null) {
      fillPaint.setColorFilter(colorFilterAnimation.getValue());
    }
    if (blurAnimation != null) {
      float blurRadius = blurAnimation.getValue();
      // A radius of 0 removes the mask filter. Otherwise a new filter is made only when the radius
      // has changed since the last draw.
      if (blurRadius == 0f) {
        fillPaint.setMaskFilter(null);
      } else if (blurRadius != lastBlurRadius) {
        BlurMaskFilter blurMaskFilter = layer.ݶ(blurRadius);
        fillPaint.setMaskFilter(blurMaskFilter);
      }
      lastBlurRadius = blurRadius;
    }
    if (dropShadowEffect != null) {
      dropShadowEffect.applyTo(fillPaint);
    }
    // The path is rebuilt on every draw because parentMatrix can differ from one frame to the
    // next.
    path.reset();
    for (int i = 0; i < pathContents.size(); i++) {
      path.addPath(pathContents.get(i).getPath(), parentMatrix);
    }
    canvas.drawPath(path, fillPaint);
    com.airbnb.lottie.u20a4.න("FillContent#draw");
  }

  /**
   * Called by every animation this object subscribes to.
   */
  @Override public void onValueChanged() {
    lottieDrawable.invalidateSelf();
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable AnimatedValue<T> callback) {
    // Properties are matched by reference against constants, and at most one branch runs. Color
    // and opacity just receive the callback on their existing animations.
    if (property == com.airbnb.lottie.u980.ᘴ) {
      colorAnimation.setValueCallback((AnimatedValue<Integer>) callback);
    } else if (property == com.airbnb.lottie.u980.ਞ) {
      opacityAnimation.setValueCallback((AnimatedValue<Integer>) callback);
    } else if (property == com.airbnb.lottie.u980.נ) {
      // The earlier color-filter animation is removed from the layer before it is replaced. A null
      // callback only clears the filter, and draw then leaves the paint's current filter in place.
      if (colorFilterAnimation != null) {
        layer.ᘂ(colorFilterAnimation);
      }

      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new SingleKeyframeAnimation<>((AnimatedValue<ColorFilter>) callback);
        colorFilterAnimation.addUpdateListener(this);
        layer.ࢽ(colorFilterAnimation);
      }
    } else if (property == com.airbnb.lottie.u980.ᑀ) {
      // An existing blur animation takes the callback. Without one, a single-keyframe animation is
      // built from the callback, subscribed to and registered, so that draw starts applying blur.
      if (blurAnimation != null) {
        blurAnimation.setValueCallback((AnimatedValue<Float>) callback);
      } else {
        blurAnimation = new SingleKeyframeAnimation<>((AnimatedValue<Float>) callback);
        blurAnimation.addUpdateListener(this);
        layer.ࢽ(blurAnimation);
      }
    } else if (property == com.airbnb.lottie.u980.ओ && dropShadowEffect != null) {
      dropShadowEffect.setColorCallback((AnimatedValue) callback);
    } else if (property == com.airbnb.lottie.u980.ẍ && dropShadowEffect != null) {
      dropShadowEffect.setOpacityCallback((AnimatedValue) callback);
    } else if (property == com.airbnb.lottie.u980.ຖ && dropShadowEffect != null) {
      dropShadowEffect.setDirectionCallback((AnimatedValue) callback);
    } else if (property == com.airbnb.lottie.u980.Ԧ && dropShadowEffect != null) {
      dropShadowEffect.setDistanceCallback((AnimatedValue) callback);
    } else if (property == com.airbnb.lottie.u980.ᅞ && dropShadowEffect != null) {
      dropShadowEffect.setBlurCallback((AnimatedValue) callback);
    }
  }
}
