/*
 * Supplies a Lottie shape's path for drawing and caches it until the path animation or a linked
 * trim changes. Animation updates and trim listeners call onValueChanged, which clears the cache
 * and asks the drawable to redraw. The next getPath call rebuilds the path from the current
 * animated value with even-odd fill, then applies the collected simultaneous trims.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

public class ShapeTrimPathContent implements ShapePath,
    AnimatableValue.AnimationListener {
  private final boolean hidden;
  private final com.airbnb.lottie.uda5 lottieDrawable;
  private final Path path = new Path();
  private final AnimatableValue<?, Path> pathAnimation;
  private PathContentStack pathMerger = new PathContentStack();
  /**
   * Cache flag: while true, getPath returns the stored path without recomputing; invalidate clears
   * it.
   */
  private boolean pathValid;

  public ShapeTrimPathContent(com.airbnb.lottie.uda5 lottieDrawable,
                              com.airbnb.lottie.model.layer.u1634 layer,
                              com.airbnb.lottie.model.content.u1215 shapePath) {
    shapePath.න();
    this.lottieDrawable = lottieDrawable;
    hidden = shapePath.ਞ();
    pathAnimation = shapePath.₤().ᘴ();
    layer.ࢽ(this.pathAnimation);
    this.pathAnimation.addUpdateListener(this);
  }

  private void invalidate() {
    pathValid = false;
    lottieDrawable.invalidateSelf();
  }

  @Override
  public Path getPath() {
    if (pathValid) {
      return path;
    }

    path.reset();

    // A hidden shape yields an empty, reset path that is still cached, so it is not rebuilt on
    // every frame.
    if (hidden) {
      pathValid = true;
      return path;
    }
    path.set(pathAnimation.getValue());
    path.setFillType(Path.FillType.EVEN_ODD);
    // Trims are applied after the fill type is set, so the trimmed path keeps even-odd filling.
    pathMerger.applyTo(path);
    pathValid = true;
    return path;
  }

  @Override
  public void setContents(List<TreeNode2> contentsBefore,
                          List<TreeNode2> contentsAfter) {
    // Only trims that come before this shape and have SIMULTANEOUSLY type are merged; trims listed
    // after it, and other content, are ignored here.
    for (int i = 0; i < contentsBefore.size(); i++) {
      TreeNode2 content = contentsBefore.get(i);
      if (content instanceof TrimPathContent) {
        TrimPathContent trimPath = (TrimPathContent) content;
        if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
          pathMerger.addContent(trimPath);
          // Registers this shape so that a change in the trim also clears the cached path.
          trimPath.addListener(this);
        }
      }
    }
  }

  @Override public void onValueChanged() {
    invalidate();
  }
}
