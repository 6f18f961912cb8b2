/*
 * Fetches one page of search results and sends only page and pagesize. Gson parses the reply into
 * a SearchResultBean result.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.search.SearchResultBean;

/**
 * Search results by page; the caller adds the type and keyword.
 */
public class SearchDataLoader extends JsonRequest<RequestResult<SearchResultBean>> {

    @Override
    public String getInterfaceKey() {
        return "search";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Both values are read when getParams is called, so they reflect the page that is current
        // at send time.
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(getPageSize()));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<SearchResultBean> parseJson(String json) {
        // A new Gson is made on each call; the TypeToken keeps the generic type.
        return new Gson().fromJson(json, new TypeToken<RequestResult<SearchResultBean>>() {
        }.getType());
    }
}
