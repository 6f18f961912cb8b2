/*
 * Builds a paged request for a list of comments and turns the JSON reply into a RequestResult
 * wrapping a list of comment beans. The base class is given a fixed interface key and method code
 * 0, and the page number and page size come from the inherited paging state.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.moment.MomentBean;

import java.util.List;

public class CommentListRequest extends JsonRequest<RequestResult<List<MomentBean.CommentsBean>>> {

    /**
     * 返回请求的接口key
     */
    @Override
    public String getInterfaceKey() {
        return "djMvbW9tZW50L2NvbW1lbnQtbGlzdA==";
    }

    /**
     * 获取请求参数对象
     */
    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Both values are sent as decimal strings; for example, getCurrent() of 2 and mPageSize of
        // 20 give page="2" and pagesize="20".
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(mPageSize));
        return params;
    }

    /**
     * 方式
     */
    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    /**
     * 解析请求后的json成对象
     */
    @Override
    public RequestResult<List<MomentBean.CommentsBean>> parseJson(String retJson) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson builds
        // CommentsBean elements instead of untyped maps.
        RequestResult<List<MomentBean.CommentsBean>> mResult = new Gson().fromJson(retJson, new
                TypeToken<RequestResult<List<MomentBean.CommentsBean>>>() {
                }.getType());
        return mResult;
    }
}
