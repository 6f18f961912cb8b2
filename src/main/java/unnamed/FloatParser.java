/*
 * Reads one float from JSON and multiplies it by the scale; FLOAT_PARSER is a shared instance with
 * no state.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

public class FloatParser implements ValueParser<Float> {
	public static final FloatParser FLOAT_PARSER = new FloatParser();

	@Override
	public Float parse(JsonReader reader, float scale) throws IOException {
		return JsonUtils.readFloat(reader) * scale;
	}
}
