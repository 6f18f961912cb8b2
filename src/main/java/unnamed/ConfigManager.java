/*
 * Keeps the server's draw settings in a lazily created singleton. register sends a ConfigRequest
 * through RequestManager and, on a non-null reply, replaces config as a whole. Until that happens,
 * or if the request fails, getConfig returns a Config whose three ints are all 0. Errors are
 * dropped without notice, so callers must cope with those zero values.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.RequestResult;

/**
 * Settings the server gives once the main page is up: the advanced draw's range and the option
 * the draw dialog preselects. Until they arrive the values are 0.
 */
public class ConfigManager {

    public static ConfigManager instance;

    public Config config = new Config();

    /**
     * Not synchronized; the instance is created on the first call.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public void register(MainActivity activity) {
        RequestManager.getInstance().execute(new RequestTask<>(new ConfigRequest(), new RequestResultCallback<Config>() {
            @Override
            public void onData(Config data) {
                // A null reply keeps the previous config instead of clearing it.
                if (data != null) {
                    config = data;
                }
            }

            @Override
            public void showError(String msg) {
            }
        }));
    }

    /**
     * Gson fills these fields by matching their names to the JSON keys, so renaming a field stops
     * it from being read.
     */
    public static class Config {
        public int min_value;
        public int max_value;
        public int default_option;

        public int getMinValue() {
            return min_value;
        }

        public int getMaxValue() {
            return max_value;
        }

        public int getDefaultText() {
            return default_option;
        }
    }

    /**
     * Reads "draw/option-config" with method code 0 and parses the whole reply into a
     * RequestResult wrapping a Config.
     */
    public static class ConfigRequest extends JsonRequest<RequestResult<Config>> {

        @Override
        public String getInterfaceKey() {
            return "draw/option-config";
        }

        @Override
        public int getHttpRequestMethod() {
            return 0;
        }

        @Override
        public RequestResult<Config> parseJson(String json) {
            return new Gson().fromJson(json, new TypeToken<RequestResult<Config>>() {
            }.getType());
        }
    }
}
