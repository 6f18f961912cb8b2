/*
 * Upload request for user/homepage-pic/upload with method code 1; Gson parses the reply into a
 * RequestResult of the homepage picture bean nested in UserInfoDetailBean, using a type token for
 * the generic type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.user.UserInfoDetailBean;

public class HomepagePicUploadRequest extends JsonRequest<RequestResult<UserInfoDetailBean.HomepagePicsBean>> {

    @Override
    public String getInterfaceKey() {
        return "user/homepage-pic/upload";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<UserInfoDetailBean.HomepagePicsBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<UserInfoDetailBean.HomepagePicsBean>>() {
        }.getType());
    }
}
