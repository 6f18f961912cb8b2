/*
 * Builds a paged request for the current user, named by the id stored in UserSession. It parses
 * the JSON reply with Gson into a RequestResult holding a MyReceivedZanAndCommentBean, using
 * request method code 1 and a fixed interface key.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyReceivedZanAndCommentBean;

/**    * 别人点赞了我  */
public class MyReceivedZanAndCommentRequest extends JsonRequest<RequestResult<MyReceivedZanAndCommentBean>> {

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("uid", UserSession.getUserId(ResourceUtils.getContext()));
        // Page number and page size come from the inherited paging state and are sent as decimal
        // strings; the user id is read again each time the parameters are built.
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(getPageSize()));
        return params;
    }

    @Override
    public RequestResult<MyReceivedZanAndCommentBean> parseJson(String jsonArray) {
        Gson gson = new Gson();
        RequestResult<MyReceivedZanAndCommentBean> bean = gson.fromJson(jsonArray, new TypeToken<RequestResult<MyReceivedZanAndCommentBean>>() {
        }.getType());
        return bean;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return "YXBpL3VzZXIvaW5kZXgvYWN0aW9u";
    }
}
