/*
 * Fetches an interest ranking list with a GET to news/interest-rank. Each subclass picks which
 * ranking through getRankType, and the reply parses into a RequestResult holding a list of
 * InterestRankBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.news.InterestRankBean;

import java.util.List;

public abstract class InterestRankLoader extends JsonRequest<RequestResult<List<InterestRankBean>>> {

    public abstract int getRankType();

    @Override
    public String getInterfaceKey() {
        return "news/interest-rank";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // getRankType is sent as its decimal string, so a rank type of 2 goes out as type=2.
        params.put("type", String.valueOf(getRankType()));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<InterestRankBean>> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<InterestRankBean>>>() {
        }.getType());
    }
}
