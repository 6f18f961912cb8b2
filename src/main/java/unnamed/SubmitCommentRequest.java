/*
 * Comment submit request to news/comment/submit with method code 1. It does not override
 * getParams, so its parameters come from JsonRequest. The reply is parsed with Gson into a
 * RequestResult of CommentBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.news.CommentBean;

public class SubmitCommentRequest extends JsonRequest<RequestResult<CommentBean>> {

    @Override
    public String getInterfaceKey() {
        return "news/comment/submit";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<CommentBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<CommentBean>>() {
        }.getType());
    }
}
