/*
 * Request for hero/rank with method code 0 and no parameters of its own; Gson turns the reply into
 * a RequestResult of HeroRankBean through a type token.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.news.HeroRankBean;

public class HeroRankRequest extends JsonRequest<RequestResult<HeroRankBean>> {

    @Override
    public String getInterfaceKey() {
        return "hero/rank";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<HeroRankBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<HeroRankBean>>() {
        }.getType());
    }
}
