/*
 * Reads the fields of one shape object from a Lottie JSON reader into a ShapePath, matching keys
 * through NAMES and skipping unknown ones. Absent keys keep a null name, index 0, null shapes and
 * hd false.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeGroupParser {

  /**
   * Positions must match the switch cases: nm is 0, ind 1, ks 2, hd 3.
   */
  static JsonReader.Options NAMES = JsonReader.Options.of("nm", "ind", "ks", "hd");

  static com.airbnb.lottie.model.content.ShapePath parse(JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;
    int ind = 0;
    PathKeyframeAnimation shapes = null;
    boolean hd = false;
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0: // nm
         name = reader.nextString();
         break;
        case 1: // ind
         ind = reader.nextInt();
         break;
        case 2: // ks
         shapes = KeyframeParser.parseShape(reader, composition);
         break;
        case 3: // hd
         hd = reader.nextBoolean();
         break;
        default:
         reader.skipValue();
      }
    }
    return new com.airbnb.lottie.model.content.ShapePath(name, ind, shapes, hd);
  }
}
