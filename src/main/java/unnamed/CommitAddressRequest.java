/*
 * Submits a delivery address under "order/commit-address" with method code 1, setting no params
 * itself. Gson parses the reply into a RequestResult that holds a DeliveryAddressBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.DeliveryAddressBean;

public class CommitAddressRequest extends JsonRequest<RequestResult<DeliveryAddressBean>> {

    @Override
    public String getInterfaceKey() {
        return "order/commit-address";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<DeliveryAddressBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<DeliveryAddressBean>>() {
        }.getType());
    }
}
