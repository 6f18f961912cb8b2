/*
 * Describes the read of the quiz challenge main data at qagame/index with method code 0. Gson
 * parses the body into a RequestResult of QAChallengeMainBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qachallenge.QAChallengeMainBean;

public class QAChallengeMainRequest extends JsonRequest<RequestResult<QAChallengeMainBean>> {

    @Override
    public String getInterfaceKey() {
        return "qagame/index";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<QAChallengeMainBean> parseJson(String json) {
        // The anonymous TypeToken keeps the full generic type, so Gson builds the nested bean
        // rather than plain maps.
        return new Gson().fromJson(json, new TypeToken<RequestResult<QAChallengeMainBean>>() {
        }.getType());
    }
}
