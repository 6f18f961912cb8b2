/*
 * Builds a paged comment-list request from a fixed encoded key, the current page and mPageSize,
 * and method code 0, and parses replies with Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.moment.MomentBean;

import java.util.List;

public class MomentCommentListRequest extends JsonRequest<RequestResult<List<MomentBean.CommentsBean>>> {
    @Override
    public String getInterfaceKey() {
        return "djMvbW9tZW50L2NvbW1lbnQtbGlzdA==";
    }

    @Override
    public RequestResult<List<MomentBean.CommentsBean>> parseJson(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds each list
        // element as a CommentsBean rather than a generic map.
        return new Gson().fromJson(json,new TypeToken<RequestResult<List<MomentBean.CommentsBean>>>(){}.getType());
    }


    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("page",String.valueOf(getCurrent()));
        // This reads the mPageSize field directly, while MyCommentListRequest calls getPageSize().
        params.put("pagesize",String.valueOf(mPageSize));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }
}
