/*
 * Singleton parser that turns the next Lottie JSON value into a PointF scaled by scale. Arrays and
 * objects are delegated to FloatParser.parsePoint. A bare number starts a point read as two
 * consecutive numbers, and any other token is rejected.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
    public static final PointFParser instance = new PointFParser();

    @Override public PointF parse(JsonReader reader, float scale) throws IOException {
        JsonReader.Token token = reader.peek();

        if (token == JsonReader.Token.BEGIN_ARRAY) {
            return FloatParser.parsePoint(reader, scale);
        } else if (token == JsonReader.Token.BEGIN_OBJECT) {
            return FloatParser.parsePoint(reader, scale);
        } else if (token == JsonReader.Token.NUMBER) {
            // x and y are consumed in order, each multiplied by scale; for example, 3 and 4 with
            // scale 2 give (6, 8).
            PointF point =
                new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
            // Any values left in the enclosing container after the two numbers are skipped, so the
            // reader ends at its close.
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return point;
        } else {
            throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
        }
    }

    /**
     * The constructor is private, so callers outside the class share the single instance.
     */
    private PointFParser() {
    }
}
