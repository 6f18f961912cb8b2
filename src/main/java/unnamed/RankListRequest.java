/*
 * Describes a read of luckydraw/rank with method code 0 and no paging params. The reply is parsed
 * into a RequestResult of DrawRankBean, the type RankListCallback takes.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.draw.DrawRankBean;

public class RankListRequest extends JsonRequest<RequestResult<DrawRankBean>> {

    @Override
    public String getInterfaceKey() {
        return "luckydraw/rank";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<DrawRankBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<DrawRankBean>>() {
        }.getType());
    }
}
