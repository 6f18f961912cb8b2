/*
 * Request whose JSON reply Gson parses into a RequestResult carrying a String payload; it reports
 * method code 0 and returns a fixed encoded string as its interface key.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;

public class StringRequest extends JsonRequest<RequestResult<String>> {
    @Override
    public RequestResult<String> parseJson(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the String type argument at runtime, which a
        // plain class literal would lose.
        RequestResult<String> requestResult = gson.fromJson(json, new TypeToken<RequestResult<String>>() {
        }.getType());

        return requestResult;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public String getInterfaceKey() {
        return "ZHJhdy9ydWxlcw==";
    }
}
