/*
 * Asks with a GET to app/evaluate/state for the app's evaluate state. The reply parses into a
 * RequestResult of IsEvaluateBean through a type token built in parseJson.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.IsEvaluateBean;

public class IsEvaluateLoader extends JsonRequest<RequestResult<IsEvaluateBean>> {

    @Override
    public String getInterfaceKey() {
        return "app/evaluate/state";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<IsEvaluateBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<IsEvaluateBean>>() {
        }.getType());
    }
}
