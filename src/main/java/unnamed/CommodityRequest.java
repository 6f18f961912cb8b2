/*
 * Builds a request whose only parameter, commodity_id, comes from the subclass, sends it with
 * method code 1, and parses the JSON reply with Gson into a RequestResult with an untyped payload.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;

public abstract class CommodityRequest extends JsonRequest<RequestResult<Object>> {

    public abstract String getCommodityId();

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("commodity_id", getCommodityId());
        return params;
    }

    @Override
    public RequestResult<Object> parseJson(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, which erasure would
        // otherwise lose at runtime.
        return new Gson().fromJson(json, new TypeToken<RequestResult<Object>>() {
        }.getType());
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return "djIvY29tbW9kaXR5L291dA==";
    }
}
