/*
 * Posts a comment on an answer with method code 1 and no params of its own. The reply is read back
 * as an AnswerCommentBean wrapped in a RequestResult.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qa.AnswerCommentBean;

public class AnswerCommentRequest extends JsonRequest<RequestResult<AnswerCommentBean>> {

    @Override
    public String getInterfaceKey() {
        return "qa/answer/comment";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<AnswerCommentBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<AnswerCommentBean>>() {
        }.getType());
    }
}
