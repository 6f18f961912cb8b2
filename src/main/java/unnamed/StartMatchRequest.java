/*
 * Asks qagame/match/start to begin a match, using method code 1. It sends only is_vip and parses
 * the reply with Gson into QACStartMatchBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qachallenge.QACStartMatchBean;

public class StartMatchRequest extends JsonRequest<RequestResult<QACStartMatchBean>> {

    public boolean isVip;

    public StartMatchRequest(boolean isVip) {
        this.isVip = isVip;
    }

    @Override
    public String getInterfaceKey() {
        return "qagame/match/start";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The flag is sent as the string "1" or "0", not as true or false.
        params.put("is_vip", isVip ? "1" : "0");
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<QACStartMatchBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<QACStartMatchBean>>() {
        }.getType());
    }
}
