/*
 * Reads one Lottie shape group object from JSON: the name ("nm"), hidden flag ("hd") and item
 * array ("it") are collected, each array entry is parsed by ShapeDataParser, and a ShapeGroup is
 * built from them. The reader must already be inside the object, and the caller closes it, since
 * this method calls neither beginObject nor endObject.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ShapeGroupParser2 {

  private static JsonReader.Options NAMES = JsonReader.Options.of("nm", "hd", "it");

  static com.airbnb.lottie.model.content.ShapeGroup parseGroup(JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
    String name = null;
    boolean hidden = false;
    List<com.airbnb.lottie.model.content.ContentModel> items = new ArrayList<>();

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          hidden = reader.nextBoolean();
          break;
        case 2:
          reader.beginArray();
          while (reader.hasNext()) {
            com.airbnb.lottie.model.content.ContentModel newItem = ShapeDataParser.parse(reader, composition);
            // Entries the item parser returns as null are dropped, so the list holds only parsed
            // items.
            if (newItem != null) {
              items.add(newItem);
            }
          }
          reader.endArray();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    return new com.airbnb.lottie.model.content.ShapeGroup(name, items, hidden);
  }
}
