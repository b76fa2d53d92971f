/*
 * A singleton ValueParser for PointF that hands each read, with its scale, to FloatParser.parse.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser2 implements ValueParser<PointF> {
  public static final PointFParser2 INSTANCE = new PointFParser2();

  private PointFParser2() {
  }

  @Override
  public PointF parse(JsonReader reader, float scale) throws IOException {
    return FloatParser.parse(reader, scale);
  }
}
