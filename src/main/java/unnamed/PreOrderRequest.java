/*
 * Asks commodity/pre-order for a pre-order of one commodity and parses the reply into a
 * PreOrderBean result. Subclasses supply only the commodity id, which getParams sends as
 * commodity_id; the method value is 1, as for the other submit requests.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.shopping.PreOrderBean;

public abstract class PreOrderRequest extends JsonRequest<RequestResult<PreOrderBean>> {

    public abstract String getCommodityId();

    @Override
    public String getInterfaceKey() {
        return "commodity/pre-order";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("commodity_id", getCommodityId());
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<PreOrderBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<PreOrderBean>>() {
        }.getType());
    }
}
