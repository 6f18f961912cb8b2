/*
 * Abstract request for news/detail with method code 0. The subclass supplies getNewsId, which is
 * sent as news_id, and Gson parses the reply into a RequestResult holding one NewsDetailBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.news.NewsDetailBean;

public abstract class NewsDetailLoader extends JsonRequest<RequestResult<NewsDetailBean>> {

    public abstract int getNewsId();

    @Override
    public String getInterfaceKey() {
        return "news/detail";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The id is sent as a decimal string, for example 1024 becomes "1024"; it is read again
        // every time params are built.
        params.put("news_id", String.valueOf(getNewsId()));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<NewsDetailBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<NewsDetailBean>>() {
        }.getType());
    }
}
