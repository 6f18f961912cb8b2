/*
 * Sends one chosen answer for a challenge to qagame/match/answer with method code 1. It passes the
 * challenge id, the answer id and an is_vip flag, and parses the reply into QACAnswerBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qachallenge.QACAnswerBean;

public class SubmitAnswerRequest extends JsonRequest<RequestResult<QACAnswerBean>> {

    public String challengeId;
    public String answerId;
    public boolean isVip;

    public SubmitAnswerRequest(String challengeId, String answerId, boolean isVip) {
        this.challengeId = challengeId;
        this.answerId = answerId;
        this.isVip = isVip;
    }

    @Override
    public String getInterfaceKey() {
        return "qagame/match/answer";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Both ids are sent exactly as given, and is_vip becomes "1" or "0". This request carries
        // a single answer, while the detail request carries the round's totals.
        params.put("challenge_id", challengeId);
        params.put("answer_id", answerId);
        params.put("is_vip", isVip ? "1" : "0");
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<QACAnswerBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<QACAnswerBean>>() {
        }.getType());
    }
}
