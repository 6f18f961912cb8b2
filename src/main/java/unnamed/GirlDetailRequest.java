/*
 * Describes a JSON request for one girl, sending the subclass-supplied girl_id and from values as
 * parameters with method code 0 and a fixed interface key; Gson parses the response into a raw
 * RequestResult, so nested data lands in Gson's default types.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;

public abstract class GirlDetailRequest extends JsonRequest<RequestResult> {

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("girl_id", getGirlId());
        params.put("from", getFrom());
        return params;
    }

    @Override
    public RequestResult parseJson(String jsonContent) {
        Gson gson = new Gson();
        RequestResult result = gson.fromJson(jsonContent, new TypeToken<RequestResult>(){}.getType());
        return result;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public String getInterfaceKey() {
        return "djIvZ2lybC96YW4=";
    }

    public abstract String getGirlId();

    public abstract String getFrom();
}
