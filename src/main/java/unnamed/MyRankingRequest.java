/*
 * Abstract request for account/my-ranking with method code 0 and no paging. The subclass's getType
 * is the only param, sent as type, and Gson parses the reply into one MyRankingBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.MyRankingBean;
import com.zaltevex.corelibrary.bean.RequestResult;

public abstract class MyRankingRequest extends JsonRequest<RequestResult<MyRankingBean>> {

    public abstract int getType();

    @Override
    public String getInterfaceKey() {
        return "account/my-ranking";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // getType is called each time params are built; a subclass can return a different value on
        // a later call.
        params.put("type", String.valueOf(getType()));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<MyRankingBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<MyRankingBean>>() {
        }.getType());
    }
}
