/*
 * Builds a request to the "qagame/match/finish" interface carrying uid and a VIP flag, using
 * method code 1. Gson parses the reply into a RequestResult wrapping a QACFinishBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qachallenge.QACFinishBean;

public class ChallengeFinishRequest extends JsonRequest<RequestResult<QACFinishBean>> {

    public String uid;
    public boolean isVip;

    public ChallengeFinishRequest(String uid, boolean isVip) {
        this.uid = uid;
        this.isVip = isVip;
    }

    @Override
    public String getInterfaceKey() {
        return "qagame/match/finish";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // The flag is sent as "1" or "0", not as true or false.
        params.put("is_vip", isVip ? "1" : "0");
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<QACFinishBean> parseJson(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson fills the nested
        // QACFinishBean instead of a map.
        return new Gson().fromJson(json, new TypeToken<RequestResult<QACFinishBean>>() {
        }.getType());
    }
}
