/*
 * Sends the pack id as "libao_id" to "libao/consume-coin" with method code 1. The reply is parsed
 * with Gson into a RequestResult of CurrencyBean. The id is fixed at construction, so each pack
 * needs its own request object.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.CurrencyBean;

public class CurrencyProtocol extends JsonRequest<RequestResult<CurrencyBean>> {

    public String libaoId;

    public CurrencyProtocol(String libaoId) {
        this.libaoId = libaoId;
    }

    @Override
    public String getInterfaceKey() {
        return "libao/consume-coin";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("libao_id", libaoId);
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<CurrencyBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<CurrencyBean>>() {
        }.getType());
    }
}
