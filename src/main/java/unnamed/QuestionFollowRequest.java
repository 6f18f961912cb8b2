/*
 * Describes a call to qa/question/follow with method code 1, overriding no params. The reply is
 * parsed into a RequestResult of QuestionFollowBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qa.QuestionFollowBean;

public class QuestionFollowRequest extends JsonRequest<RequestResult<QuestionFollowBean>> {

    @Override
    public String getInterfaceKey() {
        return "qa/question/follow";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<QuestionFollowBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<QuestionFollowBean>>() {
        }.getType());
    }
}
