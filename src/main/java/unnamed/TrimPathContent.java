/*
 * Holds the start, end and offset Float animations of a ShapeTrimPath together with its trim type
 * and simultaneous flag. The constructor hands each animation to the given layer and subscribes
 * itself to all three, so a change in any of them is relayed to every listener added through
 * addListener.
 */
package unnamed;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements TreeNode2, KeyframeAnimation.AnimationListener {

  private final KeyframeAnimation<?, Float> start;
  private final KeyframeAnimation<?, Float> end;
  private final KeyframeAnimation<?, Float> offset;
  private final List<KeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
  private final ShapeTrimPath.Type type;
  private final boolean simultaneous;

  public TrimPathContent(com.airbnb.lottie.model.layer.u1634 layer, ShapeTrimPath trimPath) {
    trimPath.₤();
    simultaneous = trimPath.ඥ();
    type = trimPath.getType();
    start = trimPath.ओ().ᘴ();
    end = trimPath.න().ᘴ();
    offset = trimPath.ਞ().ᘴ();

    // Each of the three animations is registered with the layer, in the order start, end, offset.
    layer.ࢽ(start);
    layer.ࢽ(end);
    layer.ࢽ(offset);

    // Subscribing to all three means onValueChanged fires whenever start, end or offset updates.
    start.addUpdateListener(this);
    end.addUpdateListener(this);
    offset.addUpdateListener(this);
  }

  ShapeTrimPath.Type getType() {
    return type;
  }

  public KeyframeAnimation<?, Float> getStart() {
    return start;
  }

  public boolean isSimultaneous() {
    return simultaneous;
  }

  public KeyframeAnimation<?, Float> getEnd() {
    return end;
  }

  public KeyframeAnimation<?, Float> getOffset() {
    return offset;
  }

  /**
   * Fans one change out to listeners in the order they were added; a listener added twice is
   * called twice.
   */
  @Override public void onValueChanged() {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  @Override
  public void link(List<TreeNode2> addBefore, List<TreeNode2> addAfter) {
  }

  void addListener(KeyframeAnimation.AnimationListener listener) {
    listeners.add(listener);
  }
}
