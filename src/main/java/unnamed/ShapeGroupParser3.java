/*
 * Reads the fields of one JSON object from a Lottie reader into a Repeater, matching each key
 * against a fixed name table. Keys not in the table have their values skipped, and keys that never
 * appear leave their value null or false.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeGroupParser3 {

    /**
     * selectName returns the position in this list, so the order here must match the switch cases
     * in parse.
     */
    private static JsonReader.Options NAMES = JsonReader.Options.of(
            "nm",
            "c",
            "o",
            "tr",
            "hd"
    );

    /**
     * The reader must already be inside the object, since no beginObject or endObject is called;
     * e.g. {"nm":"r","hd":true} yields name "r", hidden true and null opacities and transform.
     */
    static com.airbnb.lottie.model.content.Repeater parse(JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        String name = null;
        AnimatableFloatValue startOpacity = null;
        AnimatableFloatValue endOpacity = null;
        ShapeTransformData transform = null;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    startOpacity = KeyframeParser.parseFloatScaled(reader, composition, false);
                    break;
                case 2:
                    endOpacity = KeyframeParser.parseFloatScaled(reader, composition, false);
                    break;
                case 3:
                    transform = LayerParser.parse(reader, composition);
                    break;
                case 4:
                    hidden = reader.nextBoolean();
                    break;
                // selectName gives -1 for unlisted keys, and skipping their value keeps the reader
                // aligned on the next name.
                default:
                    reader.skipValue();
            }
        }

        return new com.airbnb.lottie.model.content.Repeater(name, startOpacity, endOpacity, transform, hidden);
    }

}
