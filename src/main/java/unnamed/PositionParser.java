/*
 * Reads a position property from animation JSON into an animatable point value. parsePosition
 * walks one object: "k" becomes a keyframed point path, while "x" and "y" become separate float
 * animations. When "x" or "y" holds a string, it is flagged as an expression instead of being
 * parsed, and the composition gets a warning. A "k" value takes precedence; otherwise the x and y
 * results go into a split-dimension value, and either of them may be null.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PositionParser {
  /**
   * The order of the names fixes the switch cases: "k" is 0, "x" is 1 and "y" is 2.
   */
  private static final JsonReader.u1634 NAMES = JsonReader.u1634.ᘴ("k", "x", "y");

  static AnimatablePathValue<PointF, PointF> parsePosition(
      JsonReader reader, com.airbnb.lottie.ua1e composition) throws IOException {
    KeyframedPathValue pointAnimatable = null;
    AnimatableFloatValue xAnimatable = null;
    AnimatableFloatValue yAnimatable = null;
    boolean hasExpression = false;

    reader.ඥ();
    while (reader.ਰ() != JsonReader.Token.END_OBJECT) {
      switch (reader.ڻ(NAMES)) {
        case 0:
          pointAnimatable = parseAnimatableValue(reader, composition);
          break;
        case 1:
          if (reader.ਰ() == JsonReader.Token.STRING) {
            reader.ᔛ();
            hasExpression = true;
          } else {
            xAnimatable = KeyframeParser.parseFloat(reader, composition);
          }
          break;
        case 2:
          if (reader.ਰ() == JsonReader.Token.STRING) {
            reader.ᔛ();
            hasExpression = true;
          } else {
            yAnimatable = KeyframeParser.parseFloat(reader, composition);
          }
          break;
        default:
          reader.Ẑ();
          reader.ᔛ();
      }
    }
    reader.ঀ();

    // The warning is added once, however many string values were found.
    if (hasExpression) {
      composition.ᘴ("Lottie doesn't support expressions.");
    }

    // When "k" was present, any "x" or "y" animations parsed alongside it are dropped.
    if (pointAnimatable != null) {
      return pointAnimatable;
    }
    return new SplitDimensionPathValue(xAnimatable, yAnimatable);
  }

  public static KeyframedPathValue parseAnimatableValue(
      JsonReader reader, com.airbnb.lottie.ua1e composition) throws IOException {
    List<Keyframe<PointF>> keyframes = new ArrayList<>();
    // An array is read as a sequence of keyframes and then normalized as a whole. Any other value
    // becomes a single static keyframe holding one point scaled by dpScale.
    if (reader.ਰ() == JsonReader.Token.BEGIN_ARRAY) {
      reader.ओ();
      while (reader.ሕ()) {
        keyframes.add(KeyframeWrapper.parse(reader, composition));
      }
      reader.ᆾ();
      KeyframeHelper.normalize(keyframes);
    } else {
      keyframes.add(new Keyframe<PointF>(JsonUtils.jsonToPoint(reader, Utils.dpScale())));
    }
    return new KeyframedPathValue(keyframes);
  }

}
