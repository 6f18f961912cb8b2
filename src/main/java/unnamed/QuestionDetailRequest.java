/*
 * Describes a paged read of qa/question/detail with method code 0, parsed into a RequestResult of
 * QuestionDetailBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qa.QuestionDetailBean;

public class QuestionDetailRequest extends BaseRequest<RequestResult<QuestionDetailBean>> {

    @Override
    public String getInterfaceKey() {
        return "qa/question/detail";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // page and pagesize come from the inherited getCurrent and getPageSize at the moment
        // params are built, so moving the page between sends changes what is asked for.
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(getPageSize()));
        return params;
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
