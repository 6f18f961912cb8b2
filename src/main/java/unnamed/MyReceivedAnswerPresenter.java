/*
 * Paged request for qa/my-received-answers with method code 0. getParams sends the current page
 * and page size from the base request as strings under page and pagesize. Gson parses the reply
 * into a RequestResult holding a list of MyReceivedAnswerAndSupportBean, one item per received
 * answer or like.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyReceivedAnswerAndSupportBean;

import java.util.List;

/**
 * 我收到的回答和赞, by page.
 */
public class MyReceivedAnswerPresenter extends JsonRequest<RequestResult<List<MyReceivedAnswerAndSupportBean>>> {

    @Override
    public String getInterfaceKey() {
        return "qa/my-received-answers";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // For example, the base request at page 1 with size 10 sends page=1 and pagesize=10.
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(getPageSize()));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<MyReceivedAnswerAndSupportBean>> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<MyReceivedAnswerAndSupportBean>>>() {
        }.getType());
    }
}
