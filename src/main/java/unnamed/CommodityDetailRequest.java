/*
 * Loads one commodity: sends commodity_id from the subclass and has Gson parse the reply into a
 * RequestResult holding a CommodityBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.shopping.CommodityBean;

public abstract class CommodityDetailRequest extends JsonRequest<RequestResult<CommodityBean>> {

    public abstract String getCommodityId();

    @Override
    public String getInterfaceKey() {
        return "commodity/detail";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // getCommodityId is read on each getParams call, so a subclass can return a different id
        // for a later reload.
        params.put("commodity_id", getCommodityId());
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<CommodityBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<CommodityBean>>() {
        }.getType());
    }
}
