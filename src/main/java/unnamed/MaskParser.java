package unnamed;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Parses a Mask from JSON.
 */
public class MaskParser {

  public static Mask parseMask(JsonReader reader) throws IOException {
    String maskName = null;
    Mask.MaskMode maskMode = null;
    boolean maskIsInverted = false;

    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "nm":
          maskName = reader.nextString();
          break;
        case "mm":
          maskMode = Mask.MaskMode.fromValue(reader.nextInt());
          break;
        case "hd":
          maskIsInverted = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }

    return new Mask(maskName, maskMode, maskIsInverted);
  }
}
