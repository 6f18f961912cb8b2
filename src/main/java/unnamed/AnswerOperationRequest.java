/*
 * Sends an operation on an answer with method code 1 and no params of its own. The reply is parsed
 * into a RequestResult holding an AnswerOperationBean, using a TypeToken so Gson keeps the generic
 * type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qa.AnswerOperationBean;

public class AnswerOperationRequest extends JsonRequest<RequestResult<AnswerOperationBean>> {

    @Override
    public String getInterfaceKey() {
        return "qa/answer/operation";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<AnswerOperationBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<AnswerOperationBean>>() {
        }.getType());
    }
}
