/*
 * Builds a paged request for the user's own comments: a fixed encoded key, page and page-size
 * parameters, and method code 1, with the JSON reply parsed by Gson into a RequestResult wrapping
 * a MyCommentBean list.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyCommentBean;

import java.util.List;

public class MyCommentListRequest extends JsonRequest<RequestResult<List<MyCommentBean>>> {
    @Override
    public String getInterfaceKey() {
        return "djIvdXNlci9teWNvbW1lbnQ=";
    }

    @Override
    public RequestResult<List<MyCommentBean>> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<MyCommentBean>>>() {
        }.getType());
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(getCurrent()));
        // Concatenating with an empty string turns the page size into text, the same result
        // String.valueOf gives.
        params.put("pagesize", "" + getPageSize());
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        // This differs from MomentCommentListRequest, which returns 0.
        return 1;
    }
}
