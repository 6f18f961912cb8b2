/*
 * Requests extra coins from "coin/extra" with method code 1 and parses the reply with Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.ExtraAddCoinBean;
import com.zaltevex.corelibrary.bean.RequestResult;

public class ExtraCoinRequest extends JsonRequest<RequestResult<ExtraAddCoinBean>> {

    @Override
    public String getInterfaceKey() {
        return "coin/extra";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<ExtraAddCoinBean> parseJson(String json) {
        // The anonymous TypeToken keeps the full generic type, so Gson builds the ExtraAddCoinBean
        // inside the RequestResult.
        return new Gson().fromJson(json, new TypeToken<RequestResult<ExtraAddCoinBean>>() {
        }.getType());
    }
}
