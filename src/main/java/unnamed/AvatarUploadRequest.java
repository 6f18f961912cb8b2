/*
 * Names the avatar upload endpoint with method code 1, adds no params of its own, and parses the
 * JSON reply into a RequestResult of UserAvatarUploadBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.user.UserAvatarUploadBean;

public class AvatarUploadRequest extends JsonRequest<RequestResult<UserAvatarUploadBean>> {

    @Override
    public String getInterfaceKey() {
        return "user/avatar/upload";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<UserAvatarUploadBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<UserAvatarUploadBean>>() {
        }.getType());
    }
}
