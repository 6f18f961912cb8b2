/*
 * Reports a prop used in a qagame challenge. The constructor fixes the challenge id, question
 * number, prop type and VIP flag, and getParams sends them to qagame/props/use with method code 1.
 * The reply's data is parsed into a QACPropsUseBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qachallenge.QACPropsUseBean;

public class UsePropsRequest extends JsonRequest<RequestResult<QACPropsUseBean>> {

    public String challengeId;
    public String questionNum;
    public String propsType;
    public boolean isVip;

    public UsePropsRequest(String challengeId, String questionNum, String propsType, boolean isVip) {
        this.challengeId = challengeId;
        this.questionNum = questionNum;
        this.propsType = propsType;
        this.isVip = isVip;
    }

    @Override
    public String getInterfaceKey() {
        return "qagame/props/use";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("challenge_id", challengeId);
        params.put("question_num", questionNum);
        params.put("props_type", propsType);
        // The flag is sent as the string 1 or 0, not as true or false.
        params.put("is_vip", isVip ? "1" : "0");
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<QACPropsUseBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<QACPropsUseBean>>() {
        }.getType());
    }
}
