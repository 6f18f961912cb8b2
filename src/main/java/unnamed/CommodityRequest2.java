/*
 * Describes a JSON request keyed on one commodity id: getParams sends the subclass's
 * getCommodityId value as commodity_id, parseJson turns the body into a RequestResult, and the
 * method code and interface key are fixed constants.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;

public abstract class CommodityRequest2 extends JsonRequest<RequestResult<Object>> {

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("commodity_id", getCommodityId());
        return params;
    }

    @Override
    public RequestResult<Object> parseJson(String jsonContent) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
        // RequestResult<Object> instead of a raw type.
        return gson.fromJson(jsonContent, new TypeToken<RequestResult<Object>>(){}.getType());
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return "djIvY29tbW9kaXR5L3VuYXVkaXQ=";
    }

    public abstract String getCommodityId();
}
