/*
 * Fetches answer details with method code 0 and no params of its own. The reply is parsed into a
 * RequestResult holding a QuestionDetailBean, through a TypeToken that keeps the generic type for
 * Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qa.QuestionDetailBean;

public class AnswerDetailRequest extends JsonRequest<RequestResult<QuestionDetailBean>> {

    @Override
    public String getInterfaceKey() {
        return "qa/answer/detail";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<QuestionDetailBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<QuestionDetailBean>>() {
        }.getType());
    }
}
