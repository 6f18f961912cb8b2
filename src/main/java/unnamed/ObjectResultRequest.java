/*
 * JSON request with method code 1 and a fixed interface key. It adds no parameters of its own and
 * parses the reply with Gson into a RequestResult whose payload stays untyped.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;

public class ObjectResultRequest  extends JsonRequest<RequestResult<Object>> {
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
        return "djMvdXNlci9hZGRyZXNzL3VwZGF0ZQ==";
    }
}
