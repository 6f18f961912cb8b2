/*
 * Base for JSON requests whose only parameter is "cid", which the subclass supplies through
 * getCid. The response text is parsed with Gson into a RequestResult with an untyped payload, and
 * the request is sent with method code 1 under a fixed interface key.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;

public abstract class CidRequest extends JsonRequest<RequestResult<Object>> {

    public abstract String getCid();

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("cid", getCid());
        return params;
    }

    @Override
    public RequestResult<Object> parseJson(String jsonArray) {
        Gson gson = new Gson();
        RequestResult<Object> bean = gson.fromJson(jsonArray, new TypeToken<RequestResult<Object>>(){}.getType());
        return bean;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return "djIvYWNjb3VudC9iaW5kaW5n";
    }

}
