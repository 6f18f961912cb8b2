/*
 * Asks "content/detail" with method code 0 and parses the reply with Gson into a RequestResult of
 * ContentDetailBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;

public class ContentDetailRequest extends JsonRequest<RequestResult<ContentDetailBean>> {

    @Override
    public String getInterfaceKey() {
        return "content/detail";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<ContentDetailBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<ContentDetailBean>>() {
        }.getType());
    }
}
