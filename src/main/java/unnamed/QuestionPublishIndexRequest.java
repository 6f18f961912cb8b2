/*
 * JSON request with method code 1 and a fixed interface key that sends no parameters of its own;
 * Gson parses the reply into a RequestResult carrying a QuestionPublishIndexBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qa.QuestionPublishIndexBean;

public class QuestionPublishIndexRequest extends JsonRequest<RequestResult<QuestionPublishIndexBean>> {

    @Override
    public RequestResult<QuestionPublishIndexBean> parseJson(String jsonArray) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic argument, so Gson fills in the nested
        // bean type.
        RequestResult<QuestionPublishIndexBean> bean = gson.fromJson(jsonArray, new TypeToken<RequestResult<QuestionPublishIndexBean>>() {
        }.getType());
        return bean;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return "YXBpL2NvbW11bml0eS9wdWJsaXNoL2luZGV4";
    }
}
