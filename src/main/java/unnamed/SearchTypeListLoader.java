/*
 * Fetches one page of search type entries, using page and pagesize from the inherited paging
 * state. Gson parses the reply into a list of SearchTypeListBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.search.SearchTypeListBean;

import java.util.List;

public class SearchTypeListLoader extends JsonRequest<RequestResult<List<SearchTypeListBean>>> {

    @Override
    public String getInterfaceKey() {
        return "search/type-list";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Read when params are built, so the values reflect the page that is current then.
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(getPageSize()));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<SearchTypeListBean>> parseJson(String json) {
        // A new Gson is made on each call; the anonymous TypeToken keeps the element type.
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<SearchTypeListBean>>>() {
        }.getType());
    }
}
