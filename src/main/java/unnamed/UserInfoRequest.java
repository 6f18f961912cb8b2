/*
 * Abstract request whose response JSON Gson parses into a RequestResult wrapping
 * UserInfoDetailBean, using an anonymous TypeToken to keep the generic type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.user.UserInfoDetailBean;

public abstract class UserInfoRequest extends BaseRequest<RequestResult<UserInfoDetailBean>> {
    @Override
    public RequestResult<UserInfoDetailBean> parseJson(String result) {
        return new Gson().fromJson(result, new TypeToken<RequestResult<UserInfoDetailBean>>() {}.getType());
    }

    @Override
    public int getHttpRequestMethod() {
        // Method code 1, where the commodity edit request returns 0.
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return "djMvYWNjb3VudC91c2VyLWluZm8=";
    }

}
