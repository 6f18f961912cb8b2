/*
 * Describes a paged read of news/raiders with method code 0, parsed into a RequestResult holding a
 * list of NewsBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.news.NewsBean;

import java.util.List;

public class RaidersLoader extends JsonRequest<RequestResult<List<NewsBean>>> {

    @Override
    public String getInterfaceKey() {
        return "news/raiders";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // page and pagesize come from the inherited getCurrent and getPageSize when params are
        // built, so the current page at send time is what is asked for.
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(getPageSize()));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<NewsBean>> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<NewsBean>>>() {
        }.getType());
    }
}
