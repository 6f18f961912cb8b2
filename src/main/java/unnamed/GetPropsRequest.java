/*
 * Claims props in a question challenge: the four strings given at construction go out as type,
 * challenge_id, question_num and props_num to "qagame/props/get" with method code 1, and the reply
 * is parsed into a RequestResult of QACGetPropsBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qachallenge.QACGetPropsBean;

public class GetPropsRequest extends JsonRequest<RequestResult<QACGetPropsBean>> {

    /**
     * The fields are public and read when getParams runs, so a change made before the request is
     * sent changes what goes out.
     */
    public String type;
    public String challengeId;
    public String questionNum;
    public String propsNum;

    public GetPropsRequest(String type, String challengeId, String questionNum, String propsNum) {
        this.type = type;
        this.challengeId = challengeId;
        this.questionNum = questionNum;
        this.propsNum = propsNum;
    }

    @Override
    public String getInterfaceKey() {
        return "qagame/props/get";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("challenge_id", challengeId);
        params.put("question_num", questionNum);
        params.put("props_num", propsNum);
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
