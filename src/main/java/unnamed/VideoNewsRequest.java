/*
 * Pages through news/video-list with method code 0, filtering by typeId and heroId. Both fields
 * start at 0 and stay there until their setters are called.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.news.NewsBean;

import java.util.List;

/**
 * 视频列表，分页；按英雄分类和英雄筛选，0 表示不限。
 */
public class VideoNewsRequest extends JsonRequest<RequestResult<List<NewsBean>>> {

    public int typeId;
    public int heroId;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setHeroId(int heroId) {
        this.heroId = heroId;
    }

    @Override
    public String getInterfaceKey() {
        return "news/video-list";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // page and pagesize come from JsonRequest, so params are rebuilt for each page; the
        // filters are sent as strings, so 0 goes out as "0".
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(getPageSize()));
        params.put("type_id", String.valueOf(typeId));
        params.put("hero_id", String.valueOf(heroId));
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
