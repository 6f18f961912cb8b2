/*
 * Reads the user's coin data from "account/coin" with method code 0, parsing the reply with Gson
 * into a RequestResult of GetMyCoinBean; params come from the base class.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.GetMyCoinBean;
import com.zaltevex.corelibrary.bean.RequestResult;

public class GetMyCoinProtocol extends JsonRequest<RequestResult<GetMyCoinBean>> {

    @Override
    public String getInterfaceKey() {
        return "account/coin";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<GetMyCoinBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<GetMyCoinBean>>() {
        }.getType());
    }
}
