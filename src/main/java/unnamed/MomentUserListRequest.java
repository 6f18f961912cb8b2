/*
 * Fetches one page of moment users. getParams sends the inherited mCurrent and mPageSize as the
 * string fields "page" and "pagesize", and parseJson maps the response body with Gson into a
 * RequestResult wrapping a list of MomentUserBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.moment.MomentUserBean;

import java.util.List;

public class MomentUserListRequest extends JsonRequest<RequestResult<List<MomentUserBean>>> {
    @Override
    public String getInterfaceKey() {
        return "djMvdG9waWMvc3VwcG9ydC11c2Vy";
    }

    @Override
    public RequestParams getParams() {
        RequestParams reqParams = new RequestParams();
        reqParams.put("page", String.valueOf(mCurrent));
        reqParams.put("pagesize", String.valueOf(mPageSize));
        return reqParams;
    }

    @Override
    public RequestResult<List<MomentUserBean>> parseJson(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // MomentUserBean elements instead of generic maps.
        return new Gson().fromJson(json,
                new TypeToken<RequestResult<List<MomentUserBean>>>(){}.getType());
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }
}
