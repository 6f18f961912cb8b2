/*
 * Asks "qa/index/latest" with method code 0 and parses the reply with Gson into a RequestResult
 * holding a list of QuestionListBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qa.QuestionListBean;

import java.util.List;

public class CommunityIndexRequest extends BaseInterfaceRequest {

    @Override
    public String getInterfaceKey() {
        return "qa/index/latest";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<QuestionListBean>> parseJson(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds each list
        // element as a QuestionListBean.
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<QuestionListBean>>>() {
        }.getType());
    }
}
