/*
 * Request for app/index with method code 0 and no parameters of its own; Gson parses the reply
 * into a RequestResult of IndexBean through a type token.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.IndexBean;
import com.zaltevex.corelibrary.bean.RequestResult;

public class IndexProtocol extends JsonRequest<RequestResult<IndexBean>> {

    @Override
    public String getInterfaceKey() {
        return "app/index";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<IndexBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<IndexBean>>() {
        }.getType());
    }
}
