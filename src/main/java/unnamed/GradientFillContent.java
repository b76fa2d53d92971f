/*
 * Fills the combined outline of sibling shape paths with a linear or radial gradient whose start
 * point, end point, colors and opacity are animated. The constructor makes this object the update
 * listener of each animation and registers the animation with the layer, so any change reaches
 * onValueChanged and invalidates the drawable. setContents collects the ShapePath contents that
 * follow this one. Each draw rebuilds the combined path, takes a cached shader or builds one keyed
 * by quantized animation progress, applies the optional color filter, blur, drop shadow and
 * opacity, then fills the path. addValueCallback swaps in callback-driven animations for selected
 * properties.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.model.content.GradientType;

import java.util.ArrayList;
import java.util.List;

public class GradientFillContent implements DrawingContent, AnimatableValue.AnimationListener, ContentModel {
  private final com.airbnb.lottie.model.layer.u1634 layer;
  /**
   * Shaders are cached under the gradientHash key, so a frame whose quantized progress matches an
   * earlier one reuses that shader; linear and radial shaders are kept in separate caches because
   * both types can produce the same key.
   */
  private final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray();
  private final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray();
  private final Path path = new Path();
  private final Paint paint = new FillPaint(Paint.ANTI_ALIAS_FLAG);
  private final RectF boundsRect = new RectF();
  /**
   * Filled by setContents; draw and getBounds merge all of these into path.
   */
  private final List<ShapePath> paths = new ArrayList();
  private final AnimatableValue<PointF, PointF> startPointAnimation;
  private final AnimatableValue<PointF, PointF> endPointAnimation;
  @NonNull
  private final String name;
  /**
   * Number of buckets each animation's progress is rounded into for the cache key; more buckets
   * mean more distinct shaders.
   */
  private final int cacheSteps;
  private final GradientType gradientType;
  private final com.airbnb.lottie.uda5 lottieDrawable;
  private final AnimatableValue<com.airbnb.lottie.model.content.ua1e, com.airbnb.lottie.model.content.ua1e> colorAnimation;
  private final AnimatableValue<Integer, Integer> opacityAnimation;
  @Nullable
  private AnimatableValue<ColorFilter, ColorFilter> colorFilterAnimation;
  @Nullable
  private SingleKeyframeAnimation colorCallbackAnimation;
  @Nullable
  private AnimatableValue<Float, Float> blurAnimation;
  @Nullable
  private DropShadowEffect dropShadowAnimation;
  /**
   * When true, draw returns without drawing anything.
   */
  private final boolean hidden;

  public GradientFillContent(com.airbnb.lottie.uda5 lottieDrawable, com.airbnb.lottie.model.layer.u1634 layer, com.airbnb.lottie.model.content.u913 fillContent) {
    this.layer = layer;
    this.name = fillContent.ඥ();
    this.hidden = fillContent.ࢽ();
    this.lottieDrawable = lottieDrawable;
    this.gradientType = fillContent.ओ();
    this.path.setFillType(fillContent.₤());
    // The value from lottieDrawable is divided by 32 and truncated toward zero; e.g. 320 gives 10
    // buckets.
    this.cacheSteps = (int)(lottieDrawable.ᚚ().ਞ() / 32.0F);
    this.colorAnimation = fillContent.ਞ().ᘴ();
    // The same two steps repeat for every animation: add this object as listener, then register
    // the animation with the layer through ࢽ.
    this.colorAnimation.addUpdateListener(this);
    layer.ࢽ(this.colorAnimation);
    this.opacityAnimation = fillContent.ᆾ().ᘴ();
    this.opacityAnimation.addUpdateListener(this);
    layer.ࢽ(this.opacityAnimation);
    this.startPointAnimation = fillContent.ࢹ().ᘴ();
    this.startPointAnimation.addUpdateListener(this);
    layer.ࢽ(this.startPointAnimation);
    this.endPointAnimation = fillContent.න().ᘴ();
    this.endPointAnimation.addUpdateListener(this);
    layer.ࢽ(this.endPointAnimation);
    // Blur and drop shadow exist only when the layer supplies them; otherwise the fields stay null
    // and draw skips those steps.
    if (layer.ᰐ() != null) {
      this.blurAnimation = layer.ᰐ().ᘴ().ᘴ();
      this.blurAnimation.addUpdateListener(this);
      layer.ࢽ(this.blurAnimation);
    }

    if (layer.ᅓ() != null) {
      this.dropShadowAnimation = new DropShadowEffect(this, layer, layer.ᅓ());
    }

  }

  // Cache key built from the quantized start point, end point and color progress.
  private int gradientHash() {
    // Progress is rounded into cacheSteps buckets; e.g. with 10 buckets, a start progress of 0.34
    // gives bucket 3.
    int startPointProgress = Math.round(this.startPointAnimation.getProgress() * (float)this.cacheSteps);
    int endPointProgress = Math.round(this.endPointAnimation.getProgress() * (float)this.cacheSteps);
    int colorProgress = Math.round(this.colorAnimation.getProgress() * (float)this.cacheSteps);
    int hash = 17;
    // Zero buckets are skipped because multiplying by them would zero the hash; with buckets start
    // 3, end 0 and color 5, the key is 17·31·3·31·5 = 245,055.
    if (startPointProgress != 0) {
      hash = hash * 31 * startPointProgress;
    }

    if (endPointProgress != 0) {
      hash = hash * 31 * endPointProgress;
    }

    if (colorProgress != 0) {
      hash = hash * 31 * colorProgress;
    }

    return hash;
  }

  private LinearGradient createLinearGradient() {
    int hash = this.gradientHash();
    LinearGradient gradient = this.linearGradientCache.get((long)hash);
    if (gradient != null) {
      return gradient;
    } else {
      PointF startPoint = this.startPointAnimation.getValue();
      PointF endPoint = this.endPointAnimation.getValue();
      com.airbnb.lottie.model.content.ua1e gradientColor = this.colorAnimation.getValue();
      // When lengths match, resolveColors writes the callback colors into the array returned by
      // the model instead of a copy.
      int[] colors = this.resolveColors(gradientColor.ᘴ());
      float[] positions = gradientColor.න();
      gradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
      this.linearGradientCache.put((long)hash, gradient);
      return gradient;
    }
  }

  /**
   * Without a color callback, the input array is returned unchanged. With one, the callback values
   * replace the colors, in place when the lengths match and otherwise in a new array of the
   * callback's length; e.g. 3 model colors and 2 callback colors give a 2-element array.
   */
  private int[] resolveColors(int[] colors) {
    if (this.colorCallbackAnimation != null) {
      Integer[] callbackColors = (Integer[])this.colorCallbackAnimation.getValue();
      if (colors.length == callbackColors.length) {
        for(int i = 0; i < colors.length; ++i) {
          colors[i] = callbackColors[i];
        }
      } else {
        colors = new int[callbackColors.length];

        for(int i = 0; i < callbackColors.length; ++i) {
          colors[i] = callbackColors[i];
        }
      }
    }

    return colors;
  }

  private RadialGradient createRadialGradient() {
    int hash = this.gradientHash();
    RadialGradient gradient = this.radialGradientCache.get((long)hash);
    if (gradient != null) {
      return gradient;
    } else {
      PointF startPoint = this.startPointAnimation.getValue();
      PointF endPoint = this.endPointAnimation.getValue();
      com.airbnb.lottie.model.content.ua1e gradientColor = this.colorAnimation.getValue();
      int[] colors = this.resolveColors(gradientColor.ᘴ());
      float[] positions = gradientColor.න();
      float x0 = startPoint.x;
      float y0 = startPoint.y;
      float x1 = endPoint.x;
      float y1 = endPoint.y;
      // The radius is the distance from the start point to the end point; e.g. (0,0) to (3,4)
      // gives 5.
      float r = (float)Math.hypot(x1 - x0, y1 - y0);
      // When start equals end the distance is 0, and Android's RadialGradient throws
      // IllegalArgumentException for a radius that is not positive, so a tiny radius is used.
      if (r <= 0.0F) {
        r = 0.001F;
      }

      // The gradient is centered on the start point; the end point only sets the radius.
      gradient = new RadialGradient(x0, y0, r, colors, positions, Shader.TileMode.CLAMP);
      this.radialGradientCache.put((long)hash, gradient);
      return gradient;
    }
  }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    // Paths are merged after transforming by parentMatrix; applyParents is not consulted.
    this.path.reset();

    for(int i = 0; i < this.paths.size(); ++i) {
      this.path.addPath(((ShapePath)this.paths.get(i)).getPath(), parentMatrix);
    }

    this.path.computeBounds(outBounds, false);
    // The box grows by one unit on each side; e.g. (0,0,10,10) becomes (-1,-1,11,11).
    outBounds.set(outBounds.left - 1.0F, outBounds.top - 1.0F, outBounds.right + 1.0F, outBounds.bottom + 1.0F);
  }

  @Override
  public void resolveKeyPath(com.airbnb.lottie.model.ua1e keyPath, int depth, List<com.airbnb.lottie.model.ua1e> accumulator, com.airbnb.lottie.model.ua1e currentPartialKeyPath) {
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  public void setContents(List<TreeNode2> contentsBefore, List<TreeNode2> contentsAfter) {
    // Only ShapePath entries after this content are kept, and contentsBefore is ignored; entries
    // are appended to paths, which is not cleared here.
    for(int i = 0; i < contentsAfter.size(); ++i) {
      TreeNode2 content = (TreeNode2)contentsAfter.get(i);
      if (content instanceof ShapePath) {
        this.paths.add((ShapePath)content);
      }
    }

  }

  /**
   * Last blur radius seen by draw; a new BlurMaskFilter is built only when the radius differs from
   * this.
   */
  float lastBlurRadius = 0.0F;

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (!this.hidden) {
      com.airbnb.lottie.u20a4.ᘴ("GradientFillContent#draw");
      // The combined path is rebuilt on every draw, so later changes in the shape paths appear.
      this.path.reset();

      for(int i = 0; i < this.paths.size(); ++i) {
        this.path.addPath(((ShapePath)this.paths.get(i)).getPath(), parentMatrix);
      }

      this.path.computeBounds(this.boundsRect, false);
      // Any gradient type other than LINEAR uses the radial shader.
      Shader shader = this.gradientType == GradientType.LINEAR ? this.createLinearGradient() : this.createRadialGradient();
      // Gradient points are in shape coordinates while the path was transformed by parentMatrix,
      // so the shader gets the same matrix.
      shader.setLocalMatrix(parentMatrix);
      this.paint.setShader(shader);
      if (this.colorFilterAnimation != null) {
        this.paint.setColorFilter((ColorFilter) this.colorFilterAnimation.getValue());
      }

      if (this.blurAnimation != null) {
        float blurRadius = this.blurAnimation.getValue();
        // A zero radius removes the mask filter. A changed non-zero radius builds a new filter. An
        // unchanged radius keeps the current one.
        if (blurRadius == 0.0F){
          paint.setMaskFilter(null);
        } else if(blurRadius != lastBlurRadius){
          BlurMaskFilter blurFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
          paint.setMaskFilter(blurFilter);
        }
        lastBlurRadius = blurRadius;
      }
      if (dropShadowAnimation != null) {
        dropShadowAnimation.applyTo(paint);
      }

      // Scales parentAlpha (0–255) by opacity as a percentage (0–100); e.g. 255 and 50 give 127.5,
      // truncated to 127, then clamped to 0–255.
      int alpha = (int)((float)parentAlpha / 255.0F * (float) this.opacityAnimation.getValue() / 100.0F * 255.0F);
      this.paint.setAlpha(MiscUtils.clamp(alpha, 0, 255));
      canvas.drawPath(this.path, this.paint);
      com.airbnb.lottie.u20a4.න("GradientFillContent#draw");
    }

  }

  @Override
  public void onValueChanged() {
    this.lottieDrawable.invalidateSelf();
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable AnimatedValue<T> callback) {
    // Property keys are compared by identity. The opacity callback is attached to the existing
    // animation instead of replacing it.
    if (property == com.airbnb.lottie.u980.ਞ) {
      this.opacityAnimation.setValueCallback((AnimatedValue<Integer>) callback);
    } else if (property == com.airbnb.lottie.u980.נ) {
      // The previous color filter animation is removed from the layer through ᘂ before being
      // replaced or cleared.
      if (this.colorFilterAnimation != null) {
        this.layer.ᘂ(this.colorFilterAnimation);
      }

      if (callback == null) {
        this.colorFilterAnimation = null;
      } else {
        this.colorFilterAnimation = new SingleKeyframeAnimation<>((AnimatedValue<ColorFilter>) callback);
        this.colorFilterAnimation.addUpdateListener(this);
        this.layer.ࢽ(this.colorFilterAnimation);
      }
    } else if (property == com.airbnb.lottie.u980.ඖ) {
      if (this.colorCallbackAnimation != null) {
        this.layer.ᘂ(this.colorCallbackAnimation);
      }

      if (callback == null) {
        // Both caches are cleared whether the callback is set or removed, because cached shaders
        // were built with the previous colors.
        this.linearGradientCache.clear();
        this.radialGradientCache.clear();
        this.colorCallbackAnimation = null;
      } else {
        this.linearGradientCache.clear();
        this.radialGradientCache.clear();
        this.colorCallbackAnimation = new SingleKeyframeAnimation<>((AnimatedValue<Integer[]>) callback);
        this.colorCallbackAnimation.addUpdateListener(this);
        this.layer.ࢽ(this.colorCallbackAnimation);
      }
    }else if (property == com.airbnb.lottie.u980.ᑀ) {
      // An existing blur animation takes the callback. Otherwise a new animation is created and
      // registered, even when the layer supplied no blur.
      if (blurAnimation != null) {
        this.blurAnimation.setValueCallback((AnimatedValue<Float>)callback);
        return;
      }
      blurAnimation = new SingleKeyframeAnimation<>((AnimatedValue<Float>)callback);
      this.blurAnimation.addUpdateListener(this);
      this.layer.ࢽ(this.blurAnimation);
    } else if (property == com.airbnb.lottie.u980.ओ) {
      // These drop shadow callbacks are ignored when the layer supplied no drop shadow.
      if (dropShadowAnimation != null) {
        dropShadowAnimation.setColorCallback((AnimatedValue) callback);
      }
    } else if (property == com.airbnb.lottie.u980.ẍ) {
      if (dropShadowAnimation != null) {
        dropShadowAnimation.setOpacityCallback((AnimatedValue) callback);
      }
    } else if (property == com.airbnb.lottie.u980.ຖ) {
      if (dropShadowAnimation != null) {
        dropShadowAnimation.setDirectionCallback((AnimatedValue) callback);
      }
    } else if (property == com.airbnb.lottie.u980.Ԧ) {
      if (dropShadowAnimation != null) {
        dropShadowAnimation.setDistanceCallback((AnimatedValue) callback);
      }
    } else if (property == com.airbnb.lottie.u980.ᅞ) {
      if (dropShadowAnimation != null) {
        dropShadowAnimation.setRadiusCallback((AnimatedValue) callback);
      }
    }

  }
}
