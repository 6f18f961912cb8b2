/*
 * Fetches hot comments from news/comment/hot with method code 0; a subclass supplies the news id,
 * sent as the news_id parameter, and Gson parses the reply into a RequestResult holding a list of
 * CommentBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.news.CommentBean;

import java.util.List;

public abstract class HotCommentRequest extends JsonRequest<RequestResult<List<CommentBean>>> {

    /**
     * Read each time the parameters are built.
     */
    public abstract int getNewsId();

    @Override
    public String getInterfaceKey() {
        return "news/comment/hot";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("news_id", String.valueOf(getNewsId()));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<CommentBean>> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<CommentBean>>>() {
        }.getType());
    }
}
