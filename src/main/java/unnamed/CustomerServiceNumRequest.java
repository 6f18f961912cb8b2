/*
 * Asks "app/customer-service" with method code 0 and adds no parameters of its own. The reply is
 * parsed with Gson into a RequestResult of CustomerServiceNumBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.CustomerServiceNumBean;

public class CustomerServiceNumRequest extends JsonRequest<RequestResult<CustomerServiceNumBean>> {

    @Override
    public String getInterfaceKey() {
        return "app/customer-service";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<CustomerServiceNumBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<CustomerServiceNumBean>>() {
        }.getType());
    }
}
