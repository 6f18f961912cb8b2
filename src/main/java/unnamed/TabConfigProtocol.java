/*
 * Fetches the tab configuration from app/tab-config with method code 0, unlike the code 1 requests
 * elsewhere. It parses the reply into CommodityTypeBean, the type data that ShoppingPageFactory
 * reads.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.shopping.CommodityTypeBean;

public class TabConfigProtocol extends JsonRequest<RequestResult<CommodityTypeBean>> {

    @Override
    public String getInterfaceKey() {
        return "app/tab-config";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<CommodityTypeBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<CommodityTypeBean>>() {
        }.getType());
    }
}
