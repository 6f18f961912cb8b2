/*
 * Describes a paged list request. The inherited current page and mPageSize go out as the page and
 * pagesize parameters, and an Accept header selects the response format. The reply body is parsed
 * with Gson into a RequestResult holding a ContentListDataBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentListDataBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ContentListRequest extends JsonRequest<RequestResult<ContentListDataBean>> {

    @Override
    public String getInterfaceKey() {
        return "YXBpL2dpZnQvbGlzdC9zcGVjaWFs";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestParams getParams() {

        RequestParams params = new RequestParams();
        // getCurrent() is read each time params are built, so advancing the page before sending
        // changes what is requested.
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(mPageSize));

        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/x.ulibao.v4+json");
        return headers;
    }

    @Override
    public RequestResult<ContentListDataBean> parseJson(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the nested
        // bean rather than untyped maps.
        Type type = new TypeToken<RequestResult<ContentListDataBean>>() {
        }.getType();
        RequestResult<ContentListDataBean> result = gson.fromJson(json, type);

        return result;
    }


}
