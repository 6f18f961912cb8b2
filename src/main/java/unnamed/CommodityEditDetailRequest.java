/*
 * Request whose response JSON Gson parses into a RequestResult wrapping CommodityEditDetailBean;
 * the anonymous TypeToken subclass keeps the full generic type, so the nested bean is built
 * instead of a raw map.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.shopping.CommodityEditDetailBean;

public class CommodityEditDetailRequest extends BaseRequest<RequestResult<CommodityEditDetailBean>> {
    @Override
    public RequestResult<CommodityEditDetailBean> parseJson(String result) {
        return new Gson().fromJson(result, new TypeToken<RequestResult<CommodityEditDetailBean>>() {
        }.getType());
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public String getInterfaceKey() {
        return "djIvY29tbW9kaXR5L3VwZGF0ZS1kZXRhaWw=";
    }
}
