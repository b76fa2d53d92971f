/*
 * Reads one shape object of a Lottie layer. It scans keys until "ty" names the type, remembers "d"
 * if it came first, and hands the reader to the matching type parser, which reads the remaining
 * fields. Whatever that parser leaves is then skipped and the object closed. It returns null when
 * "ty" is missing or the type is unknown.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeDataParser {
  /**
   * Indices map to the switch below: "ty" gives 0 and "d" gives 1.
   */
  private static JsonReader.Options NAMES = JsonReader.Options.of(
      "ty", "d"
  );

  @Nullable static ContentModel parse(
          JsonReader reader,
          LottieComposition composition) throws IOException {

    reader.beginObject();
    ContentModel model = null;
    // The default of 2 is passed only to the ellipse parser. Only a "d" appearing before "ty" is
    // seen, because the loop stops at the type.
    int nmEnd = 2;
    String type = null;
    // Stop reading names as soon as the type is known; the type parser reads the rest.
    typeLoop:
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          type = reader.nextString();
          break typeLoop;
        case 1:
          nmEnd = reader.nextInt();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    // Without a "ty", the loop has consumed every entry, so the object can be closed directly.
    if (type == null) {
      reader.endObject();
      return null;
    }

    switch (type) {
      case "gr":
        model = ShapeGroupParser2.parseGroup(reader, composition);
        break;
      case "st":
        model = StrokeParser.parse(reader, composition);
        break;
      case "gs":
        model = GradientStrokeParser.parse(reader, composition);
        break;
      case "fl":
        model = FillParser.parse(reader, composition);
        break;
      case "gf":
        model = GradientFillParser.parse(reader, composition);
        break;
      case "tr":
        model = LayerParser.parse(reader, composition);
        break;
      case "sh":
        model = ShapeGroupParser.parse(reader, composition);
        break;
      case "el":
        model = EllipseParser.parse(reader, composition, nmEnd);
        break;
      case "rc":
        model = RectangleParser.parse(reader, composition);
        break;
      case "tm":
        model = TrimPathParser.parse(reader, composition);
        break;
      case "sr":
        model = PolystarParser.parse(reader, composition);
        break;
      case "mm":
        model = MergePathsParser.parse(reader);
        // Merge paths also add a warning to the composition, in addition to parsing.
        composition.addWarning("Animation contains merge paths. Merge paths are only " +
            "supported on KitKat+ and must be manually enabled by calling " +
            "enableMergePathsForKitKatAndAbove().");
        break;
      case "rp":
        model = ShapeGroupParser3.parse(reader, composition);
        break;
      default:
        // An unknown type leaves the model null, but its fields are still drained below.
        LogFacade.error("Unknown shape type " + type);
    }

    // Anything left unread is skipped, including all fields of an unknown type, so endObject meets
    // the closing brace.
    while (reader.hasNext()) {
      reader.skipValue();
    }

    reader.endObject();

    return model;
  }
}
