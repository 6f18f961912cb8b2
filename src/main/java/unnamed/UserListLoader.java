/*
 * Pages through user/followings for the user that the subclass names through getUserId, with
 * method code 0.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.user.UserInfoBean;

import java.util.List;

public abstract class UserListLoader extends JsonRequest<RequestResult<List<UserInfoBean>>> {

    public abstract String getUserId();

    @Override
    public String getInterfaceKey() {
        return "user/followings";
    }

    @Override
    public RequestParams getParams() {
        // page and pagesize come from JsonRequest's getCurrent and getPageSize, and params are
        // rebuilt on each call, so each call sends the current page.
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
    public RequestResult<List<UserInfoBean>> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<UserInfoBean>>>() {
        }.getType());
    }
}
