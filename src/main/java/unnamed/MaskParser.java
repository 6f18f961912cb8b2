/*
 * Reads the pairs of a JSON object the caller has already opened and builds a MergePaths from
 * them. It takes "nm" as the name, "mm" as the mode id and "hd" as the flag. Unknown keys are
 * skipped. The object's closing brace is left unconsumed, and missing keys leave null or false.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import com.airbnb.lottie.model.content.MergePaths;

/**
 * Parses MergePaths from JSON.
 */
public class MaskParser {

  public static MergePaths parseMask(JsonReader reader) throws IOException {
    String maskName = null;
    MergePaths.MergePathsMode maskMode = null;
    boolean maskIsInverted = false;

    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "nm":
          maskName = reader.nextString();
          break;
        case "mm":
          maskMode = MergePaths.MergePathsMode.forId(reader.nextInt());
          break;
        case "hd":
          maskIsInverted = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }

    return new MergePaths(maskName, maskMode, maskIsInverted);
  }
}
