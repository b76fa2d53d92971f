/*
 * Reads one JSON text-document object into a DocumentData for the Lottie parser, matching short
 * keys by their index in NAMES. Keys that are absent keep the defaults declared at the start of
 * parse, and unknown keys are skipped with their values. A single shared INSTANCE is used, because
 * the constructor is private.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class DocumentDataParser implements ValueParser<DocumentData> {
  public static final DocumentDataParser INSTANCE = new DocumentDataParser();

  /**
   * Order matters: selectName returns the key's position here, and that position picks the switch
   * case. For example, "t" gives 0 (text), "fc" gives 7 (fill colour) and "of" gives 10 (stroke
   * over fill).
   */
  private static final JsonReader.Options NAMES = JsonReader.Options.of(
      "t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");

  private DocumentDataParser() {
  }

  @Override public DocumentData parse(JsonReader reader, float scale)
      throws IOException {
    String text = null;
    String fontName = null;
    float size = 0f;
    // These are the values for missing keys. Justification falls back to CENTER, stroke is drawn
    // over fill by default, and text and font name stay null if "t" or "f" never appear.
    DocumentData.Justification justification = DocumentData.Justification.CENTER;
    int tracking = 0;
    float lineHeight = 0f;
    float baselineShift = 0f;
    int fillColor = 0;
    int strokeColor = 0;
    float strokeWidth = 0f;
    boolean strokeOverFill = true;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          text = reader.nextString();
          break;
        case 1:
          fontName = reader.nextString();
          break;
        case 2:
          size = (float) reader.nextDouble();
          break;
        case 3:
          int justificationInt = reader.nextInt();
          // Integers from zero up to CENTER's ordinal index values() directly. Anything above it
          // (say 7) or negative falls back to CENTER, so values() is never indexed out of range.
          if (justificationInt > DocumentData.Justification.CENTER.ordinal() || justificationInt < 0) {
            justification = DocumentData.Justification.CENTER;
          } else {
            justification = DocumentData.Justification.values()[justificationInt];
          }
          break;
        case 4:
          tracking = reader.nextInt();
          break;
        case 5:
          lineHeight = (float) reader.nextDouble();
          break;
        case 6:
          baselineShift = (float) reader.nextDouble();
          break;
        case 7:
          // Both colours are read through FloatParser.parseColor rather than as a plain number.
          fillColor = FloatParser.parseColor(reader);
          break;
        case 8:
          strokeColor = FloatParser.parseColor(reader);
          break;
        case 9:
          strokeWidth = (float) reader.nextDouble();
          break;
        case 10:
          strokeOverFill = reader.nextBoolean();
          break;
        default:
          // An unrecognised key is skipped together with its value, so the next loop pass starts
          // at the following key.
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    return new DocumentData(text, fontName, size, justification, tracking, lineHeight,
        baselineShift, fillColor, strokeColor, strokeWidth, strokeOverFill);
  }
}
