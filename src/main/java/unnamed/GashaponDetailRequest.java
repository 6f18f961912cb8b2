/*
 * Base request for a gashapon detail lookup. A subclass supplies the machine id, which getParams
 * sends as machine_id, and the reply is parsed with Gson into a RequestResult holding a
 * GashaponDetailBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.gashapon.GashaponDetailBean;

import java.lang.reflect.Type;

public abstract class GashaponDetailRequest extends JsonRequest<RequestResult<GashaponDetailBean>> {

    @Override
    public String getInterfaceKey() {
        return "YXBpL2dhc2hhcG9uL2luaXQ=";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("machine_id", getMachineId());
        return params;
    }

    @Override
    public RequestResult<GashaponDetailBean> parseJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<RequestResult<GashaponDetailBean>>() {
        }.getType();
        RequestResult<GashaponDetailBean> result = gson.fromJson(json, type);

        return result;
    }

    /**
     * Called each time getParams builds parameters; the value is put in unchanged.
     */
    public abstract String getMachineId();

}
