/*
 * Request on interface key "commodity/image/add"; its JSON reply becomes a RequestResult holding a
 * CommodityImageAddBean, parsed by Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.shopping.CommodityImageAddBean;

public class CommodityImageAddRequest extends JsonRequest<RequestResult<CommodityImageAddBean>> {

    @Override
    public String getInterfaceKey() {
        return "commodity/image/add";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<CommodityImageAddBean> parseJson(String json) {
        // A new Gson per call; the anonymous TypeToken subclass keeps the bean type argument,
        // which erasure would otherwise drop, so the payload is typed.
        return new Gson().fromJson(json, new TypeToken<RequestResult<CommodityImageAddBean>>() {
        }.getType());
    }
}
