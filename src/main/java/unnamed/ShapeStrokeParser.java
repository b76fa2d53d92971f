/*
 * Reads a Lottie JSON object whose "a" entry holds a nested object and turns that inner object
 * into a DualResourceHolder. parse walks the outer object and hands the "a" value to parseStroke.
 * parseStroke reads "fc" and "sc" as text keyframes and "sw" and "t" as float keyframes.
 * Unrecognized keys are skipped, so the reader stays correctly positioned for the caller.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeStrokeParser {

    private static JsonReader.Options aKey = JsonReader.Options.of("a");
    /**
     * The option indexes match the switch cases: 0 fc, 1 sc, 2 sw and 3 t.
     */
    private static JsonReader.Options propNames = JsonReader.Options.of("fc", "sc", "sw", "t");

    private static DualResourceHolder parseStroke(JsonReader reader, LottieComposition composition) throws IOException {
        reader.beginObject();
        TextKeyframes innerData = null;
        TextKeyframes alphaValue = null;
        FloatKeyframe secretKey = null;
        FloatKeyframe nodeIds = null;
        while (reader.hasNext()) {
            switch (reader.selectName(propNames)) {
                case 0:
                    innerData = KeyframeParser.parseTextKeyframes(reader, composition);
                    break;
                case 1:
                    alphaValue = KeyframeParser.parseTextKeyframes(reader, composition);
                    break;
                case 2:
                    secretKey = KeyframeParser.parseFloat(reader, composition);
                    break;
                case 3:
                    nodeIds = KeyframeParser.parseFloat(reader, composition);
                    break;
                default:
                    // selectName returns -1 for an unmatched name without consuming it, so both
                    // the name and its value must be skipped.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Keys absent from the JSON leave their holder slots null.
        return new DualResourceHolder(innerData, alphaValue, secretKey, nodeIds);
    }

    public static DualResourceHolder parse(JsonReader reader, LottieComposition composition) throws IOException {
        DualResourceHolder info = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(aKey)) {
                case 0:
                    info = parseStroke(reader, composition);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        // A missing "a" entry still yields a holder, with all four slots null, so callers never
        // receive null. If "a" repeats, the last one wins.
        if (info == null) {
            return new DualResourceHolder(null, null, null, null);
        }
        return info;
    }
}
