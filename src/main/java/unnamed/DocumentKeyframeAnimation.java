/*
 * Holds text document keyframes for a Lottie animation and wraps the stored values in a
 * TextKeyframeAnimation when an animation is built.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class DocumentKeyframeAnimation extends BaseValueHolder<DocumentData, DocumentData> {
  public DocumentKeyframeAnimation(List<Keyframe<DocumentData>> keyframes) {
    super(keyframes);
  }

  @Override
  public TextKeyframeAnimation createAnimation() {
    return new TextKeyframeAnimation(values);
  }
}
