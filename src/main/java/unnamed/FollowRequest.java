/*
 * Sends a follow request to the ServiceConstants.ENDPOINT_U1 key with method code 1 and parses the
 * reply into a RequestResult of UserFavoriteBean; subclasses can change key and params.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.user.UserFavoriteBean;

public class FollowRequest extends JsonRequest<RequestResult<UserFavoriteBean>> {

    @Override
    public String getInterfaceKey() {
        return ServiceConstants.ENDPOINT_U1;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<UserFavoriteBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<UserFavoriteBean>>() {
        }.getType());
    }
}
