/*
 * Fetches the address list with method code 0 and no params of its own. The reply is parsed into a
 * RequestResult holding a list of MyAddressBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyAddressBean;

import java.util.List;

public class AddressListRequest extends JsonRequest<RequestResult<List<MyAddressBean>>> {

    @Override
    public String getInterfaceKey() {
        return "address/list";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<MyAddressBean>> parseJson(String json) {
        // The TypeToken keeps List<MyAddressBean> past erasure, so Gson builds a bean for each
        // element instead of a map.
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<MyAddressBean>>>() {
        }.getType());
    }
}
