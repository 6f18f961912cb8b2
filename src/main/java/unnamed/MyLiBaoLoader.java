/*
 * Abstract paged request for account/libao with method code 0. Each subclass supplies getType, and
 * its value is sent as type next to page and pagesize, so one endpoint serves several gift-code
 * lists. The reply becomes a list of MyLiBaoBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyLiBaoBean;

import java.util.List;

public abstract class MyLiBaoLoader extends JsonRequest<RequestResult<List<MyLiBaoBean>>> {

    /**
     * Read each time params are built; the number is sent unchanged as a decimal string.
     */
    public abstract int getType();

    @Override
    public String getInterfaceKey() {
        return "account/libao";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(getPageSize()));
        // Every call sends all three params, so the type filter applies on each page.
        params.put("type", String.valueOf(getType()));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<MyLiBaoBean>> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<MyLiBaoBean>>>() {
        }.getType());
    }
}
