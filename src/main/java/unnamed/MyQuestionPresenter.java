/*
 * Paged request for qa/my-questions with method code 0. getParams sends the base request's current
 * page and page size under page and pagesize, and Gson parses the reply into a RequestResult
 * holding a list of MyQuestionBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyQuestionBean;

import java.util.List;

/**
 * 我的提问, by page.
 */
public class MyQuestionPresenter extends JsonRequest<RequestResult<List<MyQuestionBean>>> {

    @Override
    public String getInterfaceKey() {
        return "qa/my-questions";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The page and size are read from the base request each time params are built, so the page
        // sent moves with the base class's state.
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(getPageSize()));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<MyQuestionBean>> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<MyQuestionBean>>>() {
        }.getType());
    }
}
