/*
 * Asks draw/ranking/desc for the ranking description, sending no parameters of its own, and turns
 * the reply into a RequestResult of DrawRankingDescBean with Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.draw.DrawRankingDescBean;

public class DrawRankingDescProtocol extends JsonRequest<RequestResult<DrawRankingDescBean>> {

    @Override
    public String getInterfaceKey() {
        return "draw/ranking/desc";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<DrawRankingDescBean> parseJson(String json) {
        // A new Gson is made for each parse, and the TypeToken keeps the bean type for the data.
        return new Gson().fromJson(json, new TypeToken<RequestResult<DrawRankingDescBean>>() {
        }.getType());
    }
}
