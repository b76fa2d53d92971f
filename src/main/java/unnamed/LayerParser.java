/*
 * Reads one transform from an animation JSON stream into a ShapeTransformData. parse walks the
 * keys once and hands each value to PositionParser or KeyframeParser by its index in NAMES. It
 * then nulls the anchor, position, rotation, scale, skew and skew angle values that only hold a
 * default, so a null field means that property is not set. Opacity, start opacity and end opacity
 * are passed on exactly as parsed.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class LayerParser {
  /**
   * The switch in parse depends on this order: selectName returns the position in this list, so
   * "a" is case 0 and "sa" is case 9.
   */
  private static final JsonReader.Options NAMES = JsonReader.Options.of(
      "a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
  /**
   * Inside the "a" object, only the "k" entry is read.
   */
  private static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("k");

  /**
   * Null, or static with a first start value of 0. Like the other default checks, it reads
   * keyframe 0 only when isStatic is true, so a static value must have at least one keyframe.
   */
  private static boolean isDefaultRotation(FloatKeyframe rotationAnimation) {
    return rotationAnimation == null ||
        (rotationAnimation.isStatic() && rotationAnimation.getKeyframes().get(0).startValue == 0f);
  }

  /**
   * The default scale is (1, 1), not zero.
   */
  private static boolean isDefaultScale(AnimatableScalarValue scaleAnimation) {
    return scaleAnimation == null ||
        (scaleAnimation.isStatic() && scaleAnimation.getKeyframes().get(0).startValue
            .equals(1f, 1f));
  }

  private static boolean isDefaultOpacity(FloatKeyframe rotationAnimation) {
    return rotationAnimation == null ||
        (rotationAnimation.isStatic() && rotationAnimation.getKeyframes().get(0).startValue == 0f);
  }

  /**
   * The instanceof test runs before isStatic and getKeyframes, so a SplitDimensionPathValue never
   * reaches getKeyframes, which would throw. It never counts as default here.
   */
  private static boolean isDefaultPointPath(
      AnimatablePathValue animatablePathValue) {
    return animatablePathValue == null ||
        ((!(animatablePathValue instanceof SplitDimensionPathValue) &&
            animatablePathValue.isStatic() &&
            animatablePathValue.getKeyframes().get(0).startValue
                .equals(0f, 0f)));
  }

  public static ShapeTransformData parse(
      JsonReader reader, LottieComposition composition) throws IOException {
    // The reader may be at the opening of an object or already inside one; beginObject and
    // endObject run only in the first case, so the two stay paired.
    boolean isObject = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
    if (isObject) {
      reader.beginObject();
    }

    FloatKeyframe rotation = null;
    AnimatableFloatValue anchorPoint = null;
    AnimatablePathValue<PointF, PointF> position = null;
    AnimatableScalarValue scale = null;
    FloatKeyframe startOpacity = null;
    FloatKeyframe endOpacity = null;
    FloatKeyframe skew = null;
    FloatKeyframe skewAngle = null;
    IntegerKeyframeAnimator opacity = null;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          // The anchor value is wrapped in its own object, which has to be opened and closed
          // around the "k" lookup; other keys in it are skipped.
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.selectName(PROPERTY_NAMES)) {
              case 0:
                anchorPoint = PositionParser.parseAnimatableValue(reader, composition);
                break;
              default:
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 1:
          position = PositionParser.parsePosition(reader, composition);
          break;
        case 2:
          scale = KeyframeParser.parseGradientKeyframes(reader, composition);
          break;
        case 3:
          // There is no break here. Key "rz" (index 3) records the warning and then falls into
          // case 4, so it is parsed as ordinary rotation.
          composition.addWarning("Lottie doesn't support 3D layers.");
        case 4:
          rotation = KeyframeParser.parseFloatScaled(reader, composition,false);
          // Rotation always leaves this case with a usable first keyframe at 0. An empty list gets
          // one added, and a first keyframe with a null start value is replaced by one.
          if (rotation.getKeyframes().isEmpty()) {
            rotation.getKeyframes().add(new Keyframe<>(composition, 0f, 0f, null, 0f,
                composition.ඥ()));
          } else if (rotation.getKeyframes().get(0).startValue == null) {
            rotation.getKeyframes()
                .set(0, new Keyframe<>(composition, 0f, 0f, null, 0f, composition.ඥ()));
          }
          break;
        case 5:
          opacity = KeyframeParser.parseIntegerKeyframes(reader, composition);
          break;
        case 6:
          startOpacity = KeyframeParser.parseFloatScaled(reader, composition,false);
          break;
        case 7:
          endOpacity = KeyframeParser.parseFloatScaled(reader, composition,false);
          break;
        case 8:
          skew = KeyframeParser.parseFloatScaled(reader, composition,false);
          break;
        case 9:
          skewAngle = KeyframeParser.parseFloatScaled(reader, composition,false);
          break;
        default:
          // Unknown keys have both their name and their value skipped, so the reader stays in step
          // for the next selectName.
          reader.skipName();
          reader.skipValue();
      }
    }

    if (isObject) {
      reader.endObject();
    }


    // Treat animations that only hold default values as if they were null;
    if (isDefaultAnchor(anchorPoint)) {
      anchorPoint = null;
    }
    if (isDefaultPointPath(position)) {
      position = null;
    }
    if (isDefaultRotationDegrees(rotation)) {
      rotation = null;
    }
    if (isDefaultScale(scale)) {
      scale = null;
    }
    // Skew is checked with the same zero-on-keyframe-0 test used for rotation, so a static skew of
    // 0 becomes null.
    if (isDefaultOpacity(skew)) {
      skew = null;
    }
    if (isDefaultRotation(skewAngle)) {
      skewAngle = null;
    }
    // The argument order differs from the parse order: scale comes before rotation.
    return new ShapeTransformData(anchorPoint, position, scale, rotation,
        opacity, startOpacity, endOpacity, skew, skewAngle);
  }

  /**
   * The default anchor is the point (0, 0).
   */
  private static boolean isDefaultAnchor(AnimatableFloatValue animatableFloatValue) {
    return animatableFloatValue == null ||
        (animatableFloatValue.isStatic() &&
            animatableFloatValue.getKeyframes().get(0).startValue.equals(0f, 0f));
  }

  private static boolean isDefaultRotationDegrees(FloatKeyframe rotationAnimation) {
    return rotationAnimation == null ||
        (rotationAnimation.isStatic() && rotationAnimation.getKeyframes().get(0).startValue == 0f);
  }
}
