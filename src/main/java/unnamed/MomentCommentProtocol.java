/*
 * Posts to "moment/comment" with method code 1. The reply is parsed into a RequestResult holding
 * one MomentBean.CommentsBean, which the anonymous TypeToken describes to Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.moment.MomentBean;

public class MomentCommentProtocol extends JsonRequest<RequestResult<MomentBean.CommentsBean>> {

    @Override
    public String getInterfaceKey() {
        return "moment/comment";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<MomentBean.CommentsBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<MomentBean.CommentsBean>>() {
        }.getType());
    }
}
