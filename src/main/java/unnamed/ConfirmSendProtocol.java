/*
 * Sends to "order/confirm-send" with method code 1 and adds no parameters of its own. The reply is
 * parsed with Gson into a RequestResult of MyCommodityOrderBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyCommodityOrderBean;

public class ConfirmSendProtocol extends JsonRequest<RequestResult<MyCommodityOrderBean>> {

    @Override
    public String getInterfaceKey() {
        return "order/confirm-send";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<MyCommodityOrderBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<MyCommodityOrderBean>>() {
        }.getType());
    }
}
