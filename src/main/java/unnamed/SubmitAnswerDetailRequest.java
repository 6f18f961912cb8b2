/*
 * Reports the totals of a finished answer round to qagame/match/answer-detail, using method code
 * 1. It sends every value except is_vip exactly as the caller's strings, and Gson parses the reply
 * into QACAnswerBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qachallenge.QACAnswerBean;

public class SubmitAnswerDetailRequest extends JsonRequest<RequestResult<QACAnswerBean>> {

    /**
     * These strings go to the server unchanged. Any formatting of answers, such as joining several
     * answers into one string, is up to the caller.
     */
    public String answerNum;
    public String sum;
    public String answers;
    public String right;
    public String challengeId;
    public boolean isVip;

    public SubmitAnswerDetailRequest(String answerNum, String sum, String answers, String right, String challengeId, boolean isVip) {
        this.answerNum = answerNum;
        this.sum = sum;
        this.answers = answers;
        this.right = right;
        this.challengeId = challengeId;
        this.isVip = isVip;
    }

    @Override
    public String getInterfaceKey() {
        return "qagame/match/answer-detail";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The keys are the fixed parameter names sent on the wire. Renaming the fields does not
        // change them, and changing a key changes what the server receives.
        params.put("answer_num", answerNum);
        params.put("sum", sum);
        params.put("answers", answers);
        params.put("right", right);
        params.put("challenge_id", challengeId);
        // Sent as "1" or "0", the same encoding the match start request uses.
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
