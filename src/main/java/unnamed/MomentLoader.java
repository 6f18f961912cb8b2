/*
 * Loads one page of moments from "moment/list" with method code 0. The page number and page size
 * come from the inherited getters, and the reply is parsed into a RequestResult holding a list of
 * MomentBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.moment.MomentBean;

import java.util.List;

/**
 * 动态列表，分页；getUserId 不为空时只取该用户的动态。
 */
public class MomentLoader extends JsonRequest<RequestResult<List<MomentBean>>> {

    /**
     * Returns null here, so the base request never sends uid; a subclass overrides this to narrow
     * the list to one user.
     */
    public String getUserId() {
        return null;
    }

    @Override
    public String getInterfaceKey() {
        return "moment/list";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Both values are read from the inherited paging state on every call, so they follow
        // whatever page is current when the request is built.
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(getPageSize()));
        if (getUserId() != null) {
            params.put("uid", getUserId());
        }
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<MomentBean>> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<MomentBean>>>() {
        }.getType());
    }
}
