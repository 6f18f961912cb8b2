/*
 * Fetches one page of commodities as a list of CommodityBean, parsed with Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.shopping.CommodityBean;

import java.util.List;

/**
 * One page of the market's commodity list; callers add the type_1/type_2 filters.
 */
public class CommodityListRequest extends JsonRequest<RequestResult<List<CommodityBean>>> {

    @Override
    public String getInterfaceKey() {
        return "commodity/list";
    }

    @Override
    public RequestParams getParams() {
        // Builds new params on each call, so callers that add type_1 or type_2 must override
        // getParams and call super, or those keys are lost on the next page.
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
    public RequestResult<List<CommodityBean>> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<CommodityBean>>>() {
        }.getType());
    }
}
