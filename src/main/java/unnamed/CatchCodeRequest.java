/*
 * Builds a request for one gift package: the single parameter comes from the subclass's
 * getLibaoId(), and the JSON response is parsed with Gson into a RequestResult holding a
 * CatchCodeBean. The method code and interface key are fixed constants inherited callers read from
 * the overrides.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.libao.CatchCodeBean;

/**
 * 领取礼包请求
 */
public abstract class CatchCodeRequest extends JsonRequest<RequestResult<CatchCodeBean>> {

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The id is sent under the key "libao_id"; subclasses supply it by implementing
        // getLibaoId().
        params.put("libao_id", getLibaoId());
        return params;
    }

    @Override
    public RequestResult<CatchCodeBean> parseJson(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson fills the nested
        // CatchCodeBean instead of a raw map.
        return new Gson().fromJson(json, new TypeToken<RequestResult<CatchCodeBean>>() {
        }.getType());
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return "djIvZ2FtZWluZm8vdGFvY29kZQ==";
    }

    public abstract String getLibaoId();
}
