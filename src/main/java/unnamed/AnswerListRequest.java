/*
 * Requests one page of a user's answers. page and pagesize are sent from the inherited paging
 * state, and the reply is parsed into a list of UserInfoAnswerBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.user.UserInfoAnswerBean;

import java.util.List;

public class AnswerListRequest extends JsonRequest<RequestResult<List<UserInfoAnswerBean>>> {

    @Override
    public String getInterfaceKey() {
        return "qa/user/answers";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(getPageSize()));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<UserInfoAnswerBean>> parseJson(String json) {
        // An empty reply string makes Gson return null rather than an empty result.
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<UserInfoAnswerBean>>>() {
        }.getType());
    }
}
