/*
 * Sends prize_id supplied by the subclass with method code 1 and parses the JSON reply with Gson
 * into a RequestResult with an untyped payload.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;

public abstract class PrizeRequest extends JsonRequest<RequestResult<Object>> {

    public abstract String getPrizeId();

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("prize_id", getPrizeId());
        return params;
    }

    @Override
    public RequestResult<Object> parseJson(String json) {
        // A new Gson instance is built on each parse, and the TypeToken keeps the generic result
        // type.
        return new Gson().fromJson(json, new TypeToken<RequestResult<Object>>() {
        }.getType());
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return "cHJpemUvcmVhZHdpbnBvcHVw";
    }
}
