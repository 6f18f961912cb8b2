/*
 * Builds a parameter set fixed to from=app, sends it with method code 0, and parses the JSON reply
 * with Gson into a RequestResult holding a ContentViewPageBean.
 */
package unnamed;

import androidx.annotation.CallSuper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentViewPageBean;

public class ContentViewPageRequest extends JsonRequest<RequestResult<ContentViewPageBean>> {

    /**
     * Overrides must call super, since the params object holding from=app is created only here and
     * the override would add its own entries to it.
     */
    @CallSuper
    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("from", "app");
        return params;
    }

    @Override
    public RequestResult<ContentViewPageBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<ContentViewPageBean>>() {
        }.getType());
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public String getInterfaceKey() {
        return "bmV3cy91cGRhdGUtdmlldy1wYWdl";
    }
}
