/*
 * Shares one Gson instance for converting objects to JSON and back. fromJson takes a plain Class,
 * so generic types lose their parameters.
 */
package unnamed;

import com.google.gson.Gson;

public class JsonUtil {

    public static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
