/*
 * Static helpers that read a keyframe list from JSON through KeyframeHelper, each choosing a value
 * parser and a scale. Each helper then wraps the list in its matching keyframe holder type. Path,
 * vector and dp-scaled float values use ParserContext.dpi() as the scale; all others use 1.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.ua1e;

import java.io.IOException;
import java.util.List;

public class KeyframeParser {

  static IntegerKeyframeAnimator parseIntegerKeyframes(JsonReader reader, ua1e composition) throws IOException {
    return new IntegerKeyframeAnimator(parseKeyframes(reader, composition, IntegerValueParser.INSTANCE));
  }

  /**
   * This is the only call here that passes true as the last KeyframeHelper argument; the two
   * private helpers pass false.
   */
  static PathKeyframes parsePathKeyframes(JsonReader reader, ua1e composition) throws IOException {
    return new PathKeyframes(KeyframeHelper.parseKeyframes(reader, composition,
        ParserContext.dpi(), PointFParser.INSTANCE, true));
  }

  /**
   * Scales by dpi; call parseFloatScaled with false for values that must stay unscaled.
   */
  public static FloatKeyframe parseFloat(final JsonReader reader, final ua1e composition) throws IOException {
    return parseFloatScaled(reader, composition, true);
  }

  static PathKeyframeAnimation parseVectorKeyframes(JsonReader reader, ua1e composition) throws IOException {
    return new PathKeyframeAnimation(parseScaledKeyframes(reader, ParserContext.dpi(), composition, VectorValueParser.INSTANCE));
  }

  static DocumentKeyframeAnimation parsePointKeyframes(JsonReader reader, ua1e composition) throws IOException {
    return new DocumentKeyframeAnimation(parseKeyframes(reader, composition, DocumentDataParser.INSTANCE));
  }


  public static FloatKeyframe parseFloatScaled(
      final JsonReader reader,
      final ua1e composition,
      final boolean scaleDp
  ) throws IOException {
    // With scaleDp false the factor is 1, so values are not multiplied by the screen density.
    float dp = scaleDp ? ParserContext.dpi() : 1f;
    return new FloatKeyframe(parseScaledKeyframes(reader, dp, composition, FloatValueParser.INSTANCE));
  }

  /**
   * Unscaled form: a factor of 1 and false for the last flag.
   */
  private static <T> List<Keyframe<T>> parseKeyframes(final JsonReader reader,
      final ua1e composition,
      final ValueParser<T> valueParser) throws IOException {
    return KeyframeHelper.parseKeyframes(reader, composition, 1f, valueParser, false);
  }

  /**
   * The length goes to a fresh IndexValueParser on every call, unlike the shared singleton parsers
   * used elsewhere.
   */
  static IndexedKeyframes parseIndexedKeyframes(JsonReader reader, ua1e composition, int length) throws IOException {
    return new IndexedKeyframes(parseKeyframes(reader, composition, new IndexValueParser(length)));
  }

  static AnimatableScalarValue parseGradientKeyframes(JsonReader reader, ua1e composition) throws IOException {
    return new AnimatableScalarValue(parseKeyframes(reader, composition, GradientValueParser.INSTANCE));
  }

  private static <T> List<Keyframe<T>> parseScaledKeyframes(final JsonReader reader,
      final float scale,
      final ua1e composition,
      final ValueParser<T> valueParser) throws IOException {
    return KeyframeHelper.parseKeyframes(reader, composition, scale, valueParser, false);
  }

  static TextKeyframes parseTextKeyframes(
      JsonReader reader, ua1e composition) throws IOException {
    return new TextKeyframes(parseKeyframes(reader, composition, TextValueParser.INSTANCE));
  }
}
