/*
 * Request type whose parseJson turns the response text into a RequestResult wrapping a list of
 * DoEventBean, using Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.DoEventBean;
import com.zaltevex.corelibrary.bean.RequestResult;

import java.util.List;

public class DoEventRequest extends JsonRequest<RequestResult<List<DoEventBean>>> {

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<DoEventBean>> parseJson(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the full generic type, which erasure would
        // otherwise lose, so list elements become DoEventBean objects rather than maps.
        return gson.fromJson(json, new TypeToken<RequestResult<List<DoEventBean>>>() {
        }.getType());
    }

    @Override
    public String getInterfaceKey() {
        return "";
    }

}
