/*
 * Pages through a user's moment comments at user/moment-comments with method code 0; the subclass
 * supplies the uid, and JsonRequest the page number and size.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.user.UserMomentCommentBean;

import java.util.List;

public abstract class UserMomentCommentLoader extends JsonRequest<RequestResult<List<UserMomentCommentBean>>> {

    public abstract String getUserId();

    @Override
    public String getInterfaceKey() {
        return "user/moment-comments";
    }

    @Override
    public RequestParams getParams() {
        // Params are rebuilt on each call, so moving the base to another page changes the page
        // sent next; replies are parsed into UserMomentCommentBean items.
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(getPageSize()));
        params.put("uid", getUserId());
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<UserMomentCommentBean>> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<UserMomentCommentBean>>>() {
        }.getType());
    }
}
