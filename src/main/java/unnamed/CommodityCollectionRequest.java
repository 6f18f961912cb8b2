/*
 * Queries "commodity/is-favorite" for one commodity, sending only commodity_id, and parses the
 * reply into a CommodityCollectionBean result.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.store.CommodityCollectionBean;

public abstract class CommodityCollectionRequest extends JsonRequest<RequestResult<CommodityCollectionBean>> {

    public abstract String getCommodityId();

    @Override
    public String getInterfaceKey() {
        return "commodity/is-favorite";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The subclass's id is sent as is, with no paging keys, since the reply is a single bean.
        params.put("commodity_id", getCommodityId());
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<CommodityCollectionBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<CommodityCollectionBean>>() {
        }.getType());
    }
}
