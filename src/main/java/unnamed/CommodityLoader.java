/*
 * Pages through "commodity/user-selling" and parses the reply into a list of CommodityBean; unlike
 * CommodityListRequest, it reuses one params object across calls.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.shopping.CommodityBean;

import java.util.List;

public class CommodityLoader extends JsonRequest<RequestResult<List<CommodityBean>>> {

    /** One params object per loader: callers add their own fields to it through getParams. */
    public RequestParams params = new RequestParams();

    @Override
    public String getInterfaceKey() {
        return "commodity/user-selling";
    }

    @Override
    public RequestParams getParams() {
        // put overwrites page and pagesize on every call while any keys added by callers stay, so
        // a filter set once is sent with pages 1, 2 and 3.
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(getPageSize()));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<CommodityBean>> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<CommodityBean>>>() {
        }.getType());
    }
}
