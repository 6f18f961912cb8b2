/*
 * Requests a code for one libao from libao/taocode with method code 1. Subclasses give the id
 * through getLibaoId, which getParams reads each time it builds the params.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.libao.CatchCodeBean;

public abstract class TaoCodeProtocol extends JsonRequest<RequestResult<CatchCodeBean>> {

    public abstract String getLibaoId();

    @Override
    public String getInterfaceKey() {
        return "libao/taocode";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The only param; the subclass's id is sent under libao_id.
        params.put("libao_id", getLibaoId());
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<CatchCodeBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<CatchCodeBean>>() {
        }.getType());
    }
}
