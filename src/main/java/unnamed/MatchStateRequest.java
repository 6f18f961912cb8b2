/*
 * Requests "qagame/match/state" with method code 0. Gson parses the reply into a RequestResult
 * holding a QACMatchStateBean, and the anonymous TypeToken keeps the generic type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qachallenge.QACMatchStateBean;

public class MatchStateRequest extends JsonRequest<RequestResult<QACMatchStateBean>> {

    @Override
    public String getInterfaceKey() {
        return "qagame/match/state";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<QACMatchStateBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<QACMatchStateBean>>() {
        }.getType());
    }
}
