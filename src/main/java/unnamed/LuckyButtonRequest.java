/*
 * Requests "libao/lucky-button" with method code 0. The reply is parsed into a RequestResult
 * holding a LuckyButtonBean, and the anonymous TypeToken keeps the generic type that Gson needs.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.libao.LuckyButtonBean;

public class LuckyButtonRequest extends JsonRequest<RequestResult<LuckyButtonBean>> {

    @Override
    public String getInterfaceKey() {
        return "libao/lucky-button";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<LuckyButtonBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<LuckyButtonBean>>() {
        }.getType());
    }
}
