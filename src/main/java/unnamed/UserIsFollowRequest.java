/*
 * Asks user/is-follow with method code 0 and parses the data into a UserIsFollowBean; params come
 * from JsonRequest.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.user.UserIsFollowBean;

public class UserIsFollowRequest extends JsonRequest<RequestResult<UserIsFollowBean>> {

    @Override
    public String getInterfaceKey() {
        return "user/is-follow";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<UserIsFollowBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<UserIsFollowBean>>() {
        }.getType());
    }
}
