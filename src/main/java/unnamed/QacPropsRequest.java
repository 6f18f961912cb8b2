/*
 * Carries the four strings given at construction to qagame/props/buy with method code 1, and
 * parses the reply into a RequestResult of QACGetPropsBean. getParams reads the public fields when
 * it is called, so changing a field before the request is sent changes what is sent.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qachallenge.QACGetPropsBean;

/**
 * Props got on the entry screen: type "1" paid with coins, "2" rewarded by an ad.
 */
public class QacPropsRequest extends JsonRequest<RequestResult<QACGetPropsBean>> {

    public String type;
    public String timestamp;
    public String propsType;
    public String challengeId;

    public QacPropsRequest(String type, String timestamp, String propsType, String challengeId) {
        this.type = type;
        this.timestamp = timestamp;
        this.propsType = propsType;
        this.challengeId = challengeId;
    }

    @Override
    public String getInterfaceKey() {
        return "qagame/props/buy";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // All four values go in as given, without checks. The last two are sent under snake_case
        // names.
        params.put("type", type);
        params.put("timestamp", timestamp);
        params.put("props_type", propsType);
        params.put("challenge_id", challengeId);
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<QACGetPropsBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<QACGetPropsBean>>() {
        }.getType());
    }
}
