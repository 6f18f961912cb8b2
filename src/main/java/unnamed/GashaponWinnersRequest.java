/*
 * Fetches the gashapon winners from "gashapon/winners" with method code 0, sending whatever params
 * the base class gives, and parses the reply with Gson into a RequestResult of
 * GashaponWinnersBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.gashapon.GashaponWinnersBean;

public class GashaponWinnersRequest extends JsonRequest<RequestResult<GashaponWinnersBean>> {

    @Override
    public String getInterfaceKey() {
        return "gashapon/winners";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<GashaponWinnersBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<GashaponWinnersBean>>() {
        }.getType());
    }
}
