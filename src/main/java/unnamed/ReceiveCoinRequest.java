/*
 * Abstract request to draw/award/receive-coin with method code 1. A subclass supplies the win id
 * through getId, which is sent as win_id, and the reply parses into a RequestResult of
 * MyDrawAwardReceiveCoinBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyDrawAwardReceiveCoinBean;

public abstract class ReceiveCoinRequest extends JsonRequest<RequestResult<MyDrawAwardReceiveCoinBean>> {

    public abstract String getId();

    @Override
    public String getInterfaceKey() {
        return "draw/award/receive-coin";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // getId is called each time params are built, so a subclass can return whatever id is
        // current at send time.
        params.put("win_id", getId());
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<MyDrawAwardReceiveCoinBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<MyDrawAwardReceiveCoinBean>>() {
        }.getType());
    }
}
