/*
 * Paged request for libao/my-game with method code 0, sending page and pagesize taken from the
 * base request. Unlike the list loaders, Gson parses the payload into one ContentListDataBean
 * rather than a list.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentListDataBean;

public class MyGameLiBaoRequest extends JsonRequest<RequestResult<ContentListDataBean>> {

    @Override
    public String getInterfaceKey() {
        return "libao/my-game";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The page number comes from getCurrent when params are built, not when the request object
        // is made.
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(getPageSize()));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<ContentListDataBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<ContentListDataBean>>() {
        }.getType());
    }
}
