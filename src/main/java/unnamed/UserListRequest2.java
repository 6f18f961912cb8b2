/*
 * Paged request for a list of users. It sends the user id from UserSession with the page and page
 * size, and parses the reply with Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.user.UserInfoBean;

import java.util.List;

public class UserListRequest2 extends JsonRequest<RequestResult<List<UserInfoBean>>> {

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // mCurrent and mPageSize are inherited; their values at the time of the call decide which
        // page is requested.
        params.put("uid", UserSession.getUserId(ResourceUtils.getContext()));
        params.put("page", String.valueOf(mCurrent));
        params.put("pagesize", String.valueOf(mPageSize));
        return params;
    }

    @Override
    public RequestResult<List<UserInfoBean>> parseJson(String json) {
        Gson gson = new Gson();
        // The TypeToken keeps List<UserInfoBean>, so the entries become UserInfoBean objects, not
        // maps.
        RequestResult<List<UserInfoBean>> ret = gson.fromJson(json, new TypeToken<RequestResult<List<UserInfoBean>>>() {
        }.getType());
        return ret;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return "djIvdXNlci9oZWF0";
    }

}
