/*
 * Sends moment_id from the subclass with method code 1 and parses the JSON reply with Gson into a
 * RequestResult holding a MomentBean.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.moment.MomentBean;

public abstract class MomentRequest extends JsonRequest<RequestResult<MomentBean>> {
    public abstract String getMomentId();

    /**
     * Subclasses must supply a Context, though none of the methods here use it.
     */
    public abstract Context getContext();

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();

        params.put("moment_id", getMomentId());
        return params;
    }

    @Override
    public RequestResult<MomentBean> parseJson(String json) {
        // The TypeToken subclass keeps the generic result type so Gson can build it at runtime.
        return new Gson().fromJson(json, new TypeToken<RequestResult<MomentBean>>() {
        }.getType());
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return "djMvdG9waWMvc2hvdw==";
    }
}
