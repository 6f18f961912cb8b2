/*
 * Fetches one gift pack's detail with a GET to libao/detail. The subclass supplies goods_id
 * through getGoodsId, and the reply parses into RequestResult<LiBaoDetailBean>.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.libao.LiBaoDetailBean;

public abstract class LiBaoDetailRequest extends JsonRequest<RequestResult<LiBaoDetailBean>> {

    public abstract String getGoodsId();

    @Override
    public String getInterfaceKey() {
        return "libao/detail";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("goods_id", getGoodsId());
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<LiBaoDetailBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<LiBaoDetailBean>>() {
        }.getType());
    }
}
